/*
 * Shows the closing screen of the player, which offers a button to share a post. Tapping the
 * button reads a share template from remote config, fills in artistName, URL-encodes it and opens
 * a tweet intent URL; any failure shows an alert. startShowAnimation fades in the labels and
 * background, then pops in the button. binding is set in onCreateView, used by the other methods
 * and unbound in onDestroyView, so startShowAnimation must only run while the view exists.
 */
package jp.jalronix.sugar.view.player.closing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import java.net.URLEncoder
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.FragmentClosingModeBinding
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository
import jp.jalronix.sugar.viewSupport.rich.startAnimations
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber

class ClosingModeFragment : Fragment() {
    companion object {
        /**
         * 60 * 60 * 24 = 86400 seconds, which is one day; it is passed to
         * remoteConfigRepository.get.
         */
        val TEMPLATE_EXPIRE_SEC = 60L * 60L * 24L
    }

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentClosingModeBinding

    // region DI
    private val remoteConfigRepository: RemoteConfigRepository by inject()
    // endregion

    // region input
    var artistName : String = ""
    // endregion

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_closing_mode, container, false)

        binding.tweetButton.setOnClickListener {
            lifecycleScope.launch {
                try {
                    // The config lookup and the encoding run on the IO dispatcher, off the main
                    // thread; only the resulting Uri comes back to the main thread.
                    val uri = withContext(Dispatchers.IO) {
                        val config = remoteConfigRepository.get(TEMPLATE_EXPIRE_SEC)
                        // The Kotlin literal "\\\\n" is two backslashes followed by n, and each
                        // such sequence becomes a real line break. URLEncoder then writes the line
                        // break as %0A and spaces as +.
                        val templateQuerySafeText = URLEncoder.encode(
                            config.twitterShareTemplate.apply(artistName).replace("\\\\n", "\n"), "UTF-8"
                        )
                        Uri.parse("https://twitter.com/intent/tweet?text=$templateQuerySafeText")
                    }
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // If no app can handle the intent, the exception thrown here is caught below
                    // and the alert is shown.
                    startActivity(intent)
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled coroutine stops quietly instead
                    // of showing the failure alert.
                    if (e is CancellationException) throw e
                    Timber.e(e, "setOnClickListener()")
                    // 失敗時アラート
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.player_failedToOpenTwitterAlert_title)
                        .setMessage(R.string.player_failedToOpenTwitterAlert_message)
                        .setPositiveButton(R.string.common_ok, null)
                        .setCancelable(false)
                        .show()
                }
            }
        }

        return binding.root
    }

    fun startShowAnimation() {
        // The button stays hidden until the block passed to the background's startAnimations sets
        // it visible.
        binding.tweetButton.visibility = View.INVISIBLE
        binding.titleLabel.startAnimation(
            AlphaAnimation(0f, 1f).apply {
                duration = 250
            }
        )
        binding.subTitleLabel.startAnimation(
            AlphaAnimation(0f, 1f).apply {
                duration = 300
            }
        )
        binding.background.startAnimations(
            arrayOf<Animation>(
                AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
            )
        ) {
            binding.tweetButton.startAnimations(
                arrayOf<Animation>(
                    ScaleAnimation(0.25f, 1.1f, 0.25f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        duration = 300
                        interpolator = EasingInterpolator(Ease.QUAD_OUT)
                    },
                    ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        duration = 100
                        interpolator = EasingInterpolator(Ease.QUAD_IN)
                    }
                )
            )
            binding.tweetButton.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }
}
