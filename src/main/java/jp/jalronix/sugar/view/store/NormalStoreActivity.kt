/*
 * Full-screen host for NormalStoreFragment, opened through create(). It places the fragment in the
 * content view in screen-transition mode. It answers the fragment's listener calls by finishing
 * the activity or swapping in a fresh fragment.
 */
package jp.jalronix.sugar.view.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.jalronix.sugar.viewSupport.dialog.OpenMode
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent

class NormalStoreActivity : AppCompatActivity(), NormalStoreFragment.Listener {

    companion object {
        fun create(context: Context): Intent {
            return Intent(context, NormalStoreActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarAsTranslucent()

        // On recreation the fragment manager already restores the fragment, so the fragment is
        // placed here only on first creation.
        if (savedInstanceState == null) {
            replaceStoreFragment()
        }
    }

    private fun replaceStoreFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                NormalStoreFragment.newInstance(OpenMode.ScreenTransition)
            )
            .commit()
    }

    override fun onRequestClose() {
        finish()
    }

    /**
     * Replacing the fragment discards the current fragment and its state, which gives a full
     * reload.
     */
    override fun onReload() {
        replaceStoreFragment()
    }
}
