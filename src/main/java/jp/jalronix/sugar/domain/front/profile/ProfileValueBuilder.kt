/*
 * Fluent builder producing a ProfileValue. A caller seeds it through one of three source
 * overloads: raw fields with an icon Uri, raw fields with a Bitmap, or a fetched repository
 * result. The with methods can then adjust the icon or birthday, and build produces the value.
 * Every seeding and adjusting method returns a ProfileValueBuilder, so the calls chain.
 */
package jp.jalronix.sugar.domain.front.profile

import android.graphics.Bitmap
import android.net.Uri

import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

interface ProfileValueBuilder {

    /**
     * iconDelete is passed separately from the icon, so a call can carry a null icon and still
     * state whether to delete.
     */
    fun source(
        name: String,
        iconUrl: Uri?,
        iconDelete: Boolean,
        birthday: YearMonthDay?,
        prefecture: Prefecture?,
        gender: Gender?,
        socialToken: SocialToken?
    ): ProfileValueBuilder

    fun source(
        name: String,
        icon: Bitmap?,
        iconDelete: Boolean,
        birthday: YearMonthDay?,
        prefecture: Prefecture?,
        gender: Gender?,
        socialToken: SocialToken?
    ): ProfileValueBuilder

    fun source(repositoryResult: ProfileRepositoryMyProfileResult): ProfileValueBuilder

    fun withIconUrl(url: Uri): ProfileValueBuilder
    fun withIcon(icon: Bitmap): ProfileValueBuilder
    /**
     * Takes a nullable birthday, while withIconUrl and withIcon require non-null arguments.
     */
    fun withBirthday(birthday: YearMonthDay?): ProfileValueBuilder

    fun build(): ProfileValue
}
