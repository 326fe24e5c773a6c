/*
 * Hosts StaticTextFragment for a StaticTextArgument passed as a Parcelable intent extra.
 * Implements the fragment's Listener so the fragment can close the activity. The fragment is added
 * only on first creation.
 */
package jp.jalronix.sugar.view.support

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

class StaticTextActivity : AppCompatActivity(), StaticTextFragment.Listener {

    companion object {
        /**
         * The same key is used when writing the extra in create and reading it in onCreate.
         */
        private const val EXTRA_ARGUMENT = "argument"
        fun create(context: Context, argument: StaticTextArgument) =
            Intent(context, StaticTextActivity::class.java)
                .putExtra(EXTRA_ARGUMENT, argument)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would show two.
        if (savedInstanceState == null) {
            val argument = intent.let {
                // API 33 and later use the typed getter. Older versions use the deprecated untyped
                // getter with a safe cast, which yields null if the extra is missing or of another
                // type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(EXTRA_ARGUMENT, StaticTextArgument::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>(EXTRA_ARGUMENT) as? StaticTextArgument
                }
            }
            // Without an argument there is nothing to show, so the activity ends at once.
            if (argument == null) {
                Timber.w("finish SupportTermsActivity because argument is null")
                finish()
                return
            }
            // Places the fragment in the content root, so no layout file is needed.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, StaticTextFragment.newInstance(argument))
                .commit()
        }
    }

    /**
     * Called by the fragment through Listener.
     */
    override fun termsRequestClose() {
        finish()
    }
}
