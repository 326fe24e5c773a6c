package jp.jalronix.sugar.view.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectFragment

/**
 * Lets the user choose the player mode, camera and image outside a session. The fragment
 * finishes this activity when it closes.
 */
class ModeSelectPlayerActivity : AppCompatActivity() {

    companion object {
        fun create(context: Context): Intent {
            return Intent(context, ModeSelectPlayerActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            // The fragment fills android.R.id.content, so no layout is set.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PlayerModeSelectFragment.newInstance())
                .commit()
        }
    }
}
