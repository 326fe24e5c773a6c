/*
 * Builds the starting edit state from a fetched profile result. It copies the name and additional
 * info, with no new icon and no pending icon deletion.
 */
@file:JvmName("MyProfileEditStateKt")

package jp.jalronix.sugar.view.mypage

import jp.jalronix.sugar.domain.front.profile.ProfileRepositoryMyProfileResult

fun ProfileRepositoryMyProfileResult.toMyProfileEditState(): MyProfileEditState {
    return MyProfileEditState(
        name = this.profile.name,
        newIconUrl = null,
        iconDelete = false,
        birthday = additionalInfo.birthday,
        prefecture = additionalInfo.prefecture,
        gender = additionalInfo.gender
    )
}
