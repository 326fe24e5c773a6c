/*
 * Immutable snapshot of the profile being edited: name, optional birthday, prefecture and gender,
 * plus a pending new icon image or a request to delete the icon.
 */
package jp.jalronix.sugar.view.mypage

import android.net.Uri
import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

data class MyProfileEditState(
    val name: String,

    //新しい画像データ、最後にセットされた画像データ
    val newIconUrl: Uri?,

    //アイコンを削除するときにtrueになる
    val iconDelete: Boolean,

    val birthday: YearMonthDay?,

    val prefecture: Prefecture?,

    val gender: Gender?
)
