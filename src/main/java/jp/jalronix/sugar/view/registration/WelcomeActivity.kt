/*
 * Hosts the welcome screens: it inflates activity_welcome, then makes the status bar translucent
 * once the layout is set, and its companion create builds an explicit Intent to launch it.
 */
package jp.jalronix.sugar.view.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.jalronix.sugar.R
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent

class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        this.setStatusBarAsTranslucent()
    }

    companion object {
        fun create(context: Context): Intent {
            return Intent(context, WelcomeActivity::class.java)
        }
    }
}
