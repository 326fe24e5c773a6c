/*
 * Shows a blocking dialog for the ForceAction passed in the launch intent, then closes itself when
 * the dialog goes away. Callers build the intent with create, and onCreate reads the action back.
 * The branch taken chooses between an update prompt and a maintenance notice.
 */
package jp.jalronix.sugar.view.maintenance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.maintenance.ForceAction
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent

class CanNotContinueActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FORCE_ACTION = "force_action"

        /**
         * Casting to Parcelable selects the Parcelable overload of putExtra, so the cast throws if
         * a ForceAction is not Parcelable.
         */
        fun create(context: Context, forceAction: ForceAction): Intent =
            Intent(context, CanNotContinueActivity::class.java)
                .putExtra(EXTRA_FORCE_ACTION, forceAction as Parcelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarAsTranslucent()
        setContentView(R.layout.activity_can_not_continue)

        // The typed getParcelableExtra exists only from API 33. Older versions use the untyped
        // form with a safe cast, which gives null for a value of the wrong type.
        val forceAction = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_FORCE_ACTION, ForceAction::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_FORCE_ACTION) as? ForceAction
        }
        // A missing or mistyped extra throws IllegalStateException here instead of leaving a
        // screen with no dialog.
        checkNotNull(forceAction)

        if (forceAction == ForceAction.Update) {
            AlertDialog.Builder(this)
                .setTitle(R.string.forceUpdateAlert_title)
                .setMessage(R.string.forceUpdateAlert_message)
                .setPositiveButton(R.string.forceUpdateAlert_updateButton) { _,_ ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.jalronix.sugar")))
                }
                .setOnDismissListener {
                    // Tapping the update button also dismisses the dialog, so the activity ends
                    // after opening the store page.
                    finish()
                }
                .show()
        } else if (forceAction is ForceAction.Maintenance) {
            // A Maintenance action supplies its own title, message and button text, and both the
            // button and a dismissal finish the activity.
            AlertDialog.Builder(this)
                .setTitle(forceAction.title)
                .setMessage(forceAction.message)
                .setPositiveButton(forceAction.button) { _, _ ->
                    finish()
                }
                .setOnDismissListener {
                    finish()
                }
                .show()
        }
    }
}
