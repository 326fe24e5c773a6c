/*
 * Hosts a StaticWebViewFragment filling the activity's content area. Callers build the launch
 * Intent with create, which attaches the argument. onCreate adds the fragment only on first
 * creation and finishes at once if the argument is absent. The fragment's close request finishes
 * the activity.
 */
package jp.jalronix.sugar.view.support

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

class StaticWebViewActivity : AppCompatActivity(), StaticWebViewFragment.Listener {
    companion object {
        private const val EXTRA_ARGUMENT = "argument"

        fun create(context: Context, argument: StaticWebViewArgument): Intent =
            Intent(context, StaticWebViewActivity::class.java).putExtra(EXTRA_ARGUMENT, argument)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // From API 33 the typed extra lookup is used. Older versions use a safe cast, so a
            // value of the wrong type becomes null.
            val argument = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(EXTRA_ARGUMENT, StaticWebViewArgument::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_ARGUMENT) as? StaticWebViewArgument
            }
            // Without an argument there is nothing to show, so the activity logs a warning and
            // closes.
            if (argument == null) {
                Timber.w("finish SupportTermsActivity because argument is null")
                finish()
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, StaticWebViewFragment.newInstance(argument))
                .commit()
        }
    }

    /**
     * Finishing the activity is how the fragment's close request ends the screen.
     */
    override fun termsRequestClose() {
        finish()
    }
}
