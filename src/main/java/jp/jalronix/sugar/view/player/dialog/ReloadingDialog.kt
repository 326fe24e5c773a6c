/*
 * Builds a full-screen dialog with a transparent style that shows one reloading message. The
 * message depends on whether the reload was started by this user or by the owner.
 */
package jp.jalronix.sugar.view.player.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import jp.jalronix.sugar.R

object ReloadingDialog {

    enum class Mode {
        RELOAD_BY_MYSELF {
            override fun toMessage(context: Context): String = context.getString(R.string.player_reloading)
        },

        RELOAD_BY_OWNER {
            override fun toMessage(context: Context): String = context.getString(R.string.player_reloading_by_owner)
        },
        ;

        abstract fun toMessage(context: Context): String
    }

    /**
     * Returns the dialog without showing it, so the caller must show and dismiss it.
     */
    fun create(context: Context, mode: Mode): AppCompatDialog {
        val dialog = AppCompatDialog(context, R.style.FullScreenTransparentDialog)
        val view = View.inflate(context, R.layout.playerparts_reloading_dialog, null)
        view.findViewById<TextView>(R.id.messageText).text = mode.toMessage(context)
        dialog.setContentView(view)
        return dialog
    }
}
