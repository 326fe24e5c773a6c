/*
 * Sets up a screen with three small and three large icon views, all given the same image URL, to
 * show each size under three session inputs: null, an InSessionImpl with false, and one with true.
 * Only the two large icons that get a session also have wager enabled. The layout's click callback
 * only writes a debug log line through Timber.
 */
package jp.jalronix.sugar.view.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.session.InSessionImpl
import jp.jalronix.sugar.databinding.ActivityArtistIconDebugBinding
import timber.log.Timber

class ArtistIconDebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityArtistIconDebugBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_artist_icon_debug)

        // With this activity as lifecycle owner, LiveData bound in the layout follows its
        // lifecycle.
        binding.lifecycleOwner = this
        // The layout variable onClick takes this lambda, so any view bound to it only logs.
        binding.onClick = {
            Timber.d("hello")
        }

        // Each row of icons is set in the same order, session then URL, so every icon gets both
        // before it is first drawn.
        binding.smallIcon1.setByInSession(null)
        binding.smallIcon1.setImageUrl(
            "https://storage.live.example/userIcon/SAMPLEUSERICON.jpg?rev=1584716794406")

        // The session id string is the same for icons two and three, so they differ only in the
        // boolean.
        binding.smallIcon2.setByInSession(InSessionImpl(SessionIdImpl("hoge"), false))
        binding.smallIcon2.setImageUrl(
            "https://storage.live.example/userIcon/SAMPLEUSERICON.jpg?rev=1584716794406")

        binding.smallIcon3.setByInSession(InSessionImpl(SessionIdImpl("hoge"), true))
        binding.smallIcon3.setImageUrl(
            "https://storage.live.example/userIcon/SAMPLEUSERICON.jpg?rev=1584716794406")

        binding.largeIcon1.setByInSession(null)
        binding.largeIcon1.setImageUrl(
            "https://storage.live.example/userIcon/SAMPLEUSERICON.jpg?rev=1584716794406")

        binding.largeIcon2.setByInSession(InSessionImpl(SessionIdImpl("hoge"), false))
        binding.largeIcon2.setImageUrl(
            "https://storage.live.example/userIcon/SAMPLEUSERICON.jpg?rev=1584716794406")
        // Wager is turned on only for largeIcon2 and largeIcon3, so largeIcon1 shows a null
        // session without it.
        binding.largeIcon2.setEnableWager(true)

        binding.largeIcon3.setByInSession(InSessionImpl(SessionIdImpl("hoge"), true))
        binding.largeIcon3.setImageUrl(
            "https://storage.live.example/userIcon/SAMPLEUSERICON.jpg?rev=1584716794406")
        binding.largeIcon3.setEnableWager(true)
    }
}
