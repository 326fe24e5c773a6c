/*
 * Holds the text of one dialog and can travel both as JSON through Moshi and in an Android Parcel,
 * with a converter from any RemoteConfigDialog.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigDialog
import kotlinx.parcelize.Parcelize

/**
 * Parcelize derives Parcelable from the three constructor properties, so whatever is in the
 * constructor is written to the parcel.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class RemoteConfigDialogImpl(
    override val title: String,
    override val message: String,
    override val buttonTitle: String
) : RemoteConfigDialog, Parcelable {
    companion object {
        // Reuses the instance when it already is an implementation, otherwise copies its fields.
        operator fun invoke(domainObject: RemoteConfigDialog): RemoteConfigDialogImpl = domainObject as? RemoteConfigDialogImpl
            ?: RemoteConfigDialogImpl(
                title = domainObject.title,
                message = domainObject.message,
                buttonTitle = domainObject.buttonTitle
            )
    }
}
