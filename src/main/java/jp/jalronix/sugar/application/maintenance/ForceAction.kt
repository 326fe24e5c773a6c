/*
 * Parcelable instructions that block normal use: a forced update, or a maintenance notice with its
 * texts.
 */
package jp.jalronix.sugar.application.maintenance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ForceAction : Parcelable {

    @Parcelize
    object Update : ForceAction()

    @Parcelize
    data class Maintenance(val title: String, val message: String, val button: String) : ForceAction()
}
