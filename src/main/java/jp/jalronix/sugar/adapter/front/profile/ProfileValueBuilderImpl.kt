/*
 * Collects profile fields through chained calls that each return this same instance, and build()
 * then turns the collected state into a ProfileValueImpl. Fields come from a repository result,
 * from a full argument set with either an icon URI or a bitmap, or from single setters, and a
 * later call overwrites an earlier one. Images load through Glide with a blocking get(), so
 * withIconUrl, and build when only a URI is held, must run off the main thread.
 */
package jp.jalronix.sugar.adapter.front.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.Glide

import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.front.profile.Delete
import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.domain.front.profile.IconModification
import jp.jalronix.sugar.domain.front.profile.NotChange
import jp.jalronix.sugar.domain.front.profile.ProfileRepositoryMyProfileResult
import jp.jalronix.sugar.domain.front.profile.ProfileValue
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.domain.front.profile.Replace
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

class ProfileValueBuilderImpl(
    private val context: Context
): ProfileValueBuilder {

    /**
     * This state is never reset, so a second build() reuses whatever the earlier calls left.
     */
    private var name: String? = null
    private var iconUrl: Uri? = null
    private var iconBitmap: Bitmap? = null
    private var iconDelete: Boolean = false
    private var birthday: YearMonthDay? = null
    private var prefecture: Prefecture? = null
    private var gender: Gender? = null
    private var socialToken: SocialToken? = null

    /**
     * Sets the name and additional info and clears socialToken, but leaves the icon fields as
     * earlier calls set them.
     */
    override fun source(
        repositoryResult: ProfileRepositoryMyProfileResult
    ): ProfileValueBuilder = apply {
        this.name = repositoryResult.profile.name
        this.birthday = repositoryResult.additionalInfo.birthday
        this.prefecture = repositoryResult.additionalInfo.prefecture
        this.gender = repositoryResult.additionalInfo.gender
        this.socialToken = null
    }

    /**
     * The bitmap is fetched at once and stored as iconBitmap; iconUrl is not touched.
     */
    override fun withIconUrl(url: Uri): ProfileValueBuilder = withIcon(
        provideBitMap(url, context),
    )

    /**
     * iconBitmap is not cleared here, and build checks the bitmap before the URI, so a bitmap set
     * earlier wins over this iconUrl.
     */
    override fun source(
        name: String,
        iconUrl: Uri?,
        iconDelete: Boolean,
        birthday: YearMonthDay?,
        prefecture: Prefecture?,
        gender: Gender?,
        socialToken: SocialToken?
    ): ProfileValueBuilder = apply {
        this.name = name
        this.iconUrl = iconUrl
        this.iconDelete = iconDelete
        this.birthday = birthday
        this.prefecture = prefecture
        this.gender = gender
        this.socialToken = socialToken
    }

    /**
     * A null icon clears iconBitmap, but iconUrl stays, so a URI set by an earlier call can still
     * become the replacement.
     */
    override fun source(
        name: String,
        icon: Bitmap?,
        iconDelete: Boolean,
        birthday: YearMonthDay?,
        prefecture: Prefecture?,
        gender: Gender?,
        socialToken: SocialToken?
    ): ProfileValueBuilder = apply {
        this.name = name
        this.iconBitmap = icon
        this.iconDelete = iconDelete
        this.birthday = birthday
        this.prefecture = prefecture
        this.gender = gender
        this.socialToken = socialToken
    }

    override fun withIcon(icon: Bitmap): ProfileValueBuilder = apply {
        this.iconBitmap = icon
    }

    override fun withBirthday(birthday: YearMonthDay?): ProfileValueBuilder = apply {
        this.birthday = birthday
    }

    /**
     * If no source call has set a name, this throws IllegalStateException. The icon rule runs
     * delete, then bitmap, then URI, then no change: with iconDelete true and a bitmap set, the
     * result is Delete and the bitmap is ignored.
     */
    override fun build(): ProfileValue {
        val name = this.name ?: throw IllegalStateException()

        val iconModification: IconModification = when {
            this.iconDelete -> Delete()
            iconBitmap != null -> Replace(
                iconBitmap!!,
            )
            this.iconUrl != null -> Replace(
                provideBitMap(iconUrl!!, context),
            )
            else -> NotChange()
        }

        return ProfileValueImpl(
            name = name,
            iconModification = iconModification,
            birthday = birthday,
            prefecture = prefecture,
            gender = gender,
            socialToken = socialToken,
        )
    }

    /**
     * [imageUri]の画像利用し新しい[Bitmap]を生成する。
     *
     * @param imageUri 画像のルート
     * @param context 画像の読み込みに使用する[Context]
     * @return [imageUri]の画像
     */
    private fun provideBitMap(imageUri: Uri, context: Context): Bitmap {
        // Waits for a 500 by 500 centre-cropped bitmap, so a failed load surfaces from get() as an
        // exception.
        return Glide.with(context)
            .asBitmap()
            .centerCrop()
            .load(imageUri)
            .override(500, 500)
            .submit()
            .get()
    }
}
