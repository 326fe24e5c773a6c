/*
 * Crops an image whose URI arrives in an intent extra down to a square of at most 500 by 500
 * pixels, saves it as a JPEG in the cache directory, and returns the saved file's URI as the
 * activity result. onCreate adds a uCrop fragment. It binds the layout to a model whose complete
 * action asks that fragment to crop and save. The fragment reports back through onCropFinish,
 * which sets the result and always finishes unless the result is null. Each onResume swaps uCrop's
 * overlay view for CustomOverlayView and sends a screen-view event.
 */
package jp.jalronix.sugar.view.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import com.yalantis.ucrop.view.OverlayView
import java.io.File
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityProfileImageCropBinding
import jp.jalronix.sugar.infrastructure.time.toEpochSecondsWithDefaultZone
import org.joda.time.LocalDateTime
import org.koin.android.ext.android.inject
import timber.log.Timber

class ProfileImageCropActivity : AppCompatActivity(), UCropFragmentCallback {

    private lateinit var binding: ActivityProfileImageCropBinding
    /**
     * Resolved through Koin on first access, which happens in onResume.
     */
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_image_crop)
        binding.lifecycleOwner = this

        binding.model = ProfileImageCropModel(
            onCancelClickListener = { finish() },
            onCompleteClickListener = {
                val fragment = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? UCropFragment)
                fragment?.cropAndSaveImage()
            }
        )

        // The fragment manager restores the fragment after recreation, so the fragment is created
        // only on first launch to avoid replacing the user's crop in progress.
        if (savedInstanceState == null) {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Both branches throw IllegalStateException when the extra is missing or not a
                // Uri, so callers must build the intent with create().
                checkNotNull(intent.getParcelableExtra(ARG_IMAGE_URI, Uri::class.java))
            } else {
                @Suppress("DEPRECATION")
                checkNotNull(intent.getParcelableExtra<Parcelable>(ARG_IMAGE_URI) as? Uri)
            }
            // The name changes once per second, so two crops started within the same second get
            // the same file name.
            val epochSeconds = LocalDateTime.now().toEpochSecondsWithDefaultZone
            val fileName = buildTempFileName(epochSeconds)
            supportFragmentManager.beginTransaction().apply {
                val fragment = createUCrop(uri, fileName).fragment
                replace(R.id.fragmentContainer, fragment, UCropFragment.TAG)
            }.commitNow()
        }
    }

    /**
     * For example, epochSeconds 1234 gives "cropped-image-1234.jpg".
     */
    private fun buildTempFileName(epochSeconds: Long): String {
        return "cropped-image-$epochSeconds.jpg"
    }

    private fun createUCrop(uri: Uri, fileName: String): UCrop {
        // The 1:1 ratio plus the 500 by 500 cap means a 2000 by 2000 selection is saved scaled
        // down to 500 by 500.
        return UCrop.of(uri, Uri.fromFile(File(cacheDir, fileName)))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(500, 500)
            .withOptions(
                UCrop.Options().apply {
                    setCircleDimmedLayer(false)
                    setCropGridRowCount(2)
                    setCropGridColumnCount(2)
                    setShowCropFrame(false)
                    setHideBottomControls(true)
                }
            )
    }

    override fun onResume() {
        super.onResume()
        // uCrop の OverlayView を CustomOverlayView に差し替える
        replaceUCropOverlayViewToCustom()

        crossServiceAnalytics.sendScreenView(this, "プロフィール画像トリミング", javaClass.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun replaceUCropOverlayViewToCustom() {
        // Returns without change if the overlay is absent, already custom, or has no ViewGroup
        // parent.
        val overlayView = findViewById<OverlayView>(R.id.view_overlay) ?: return
        if (overlayView is CustomOverlayView) return

        val parentViewGroup = overlayView.parent as? ViewGroup ?: return
        val index = parentViewGroup.indexOfChild(overlayView)
        // The new view is inserted at the old index so its drawing order among siblings stays the
        // same.
        parentViewGroup.removeViewAt(index)
        parentViewGroup.addView(CustomOverlayView(parentViewGroup.context), index)
        parentViewGroup.invalidate()
    }

    /**
     * The loader signal is ignored, so no progress UI is shown during cropping.
     */
    override fun loadingProgress(showLoader: Boolean) {
        // do nothing
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        // A null result returns before finish(), so the screen stays open.
        result ?: return
        when (result.mResultCode) {
            RESULT_OK -> {
                val resultUri = UCrop.getOutput(result.mResultData)
                setResult(
                    RESULT_OK,
                    Intent().putExtra(RESULT_IMAGE_URI, resultUri)
                )
            }
            UCrop.RESULT_ERROR -> {
                // On error only a debug log is written; with no setResult call, the caller gets
                // Android's default RESULT_CANCELED. Any other result code is handled the same
                // way.
                val error = UCrop.getError(result.mResultData)
                if (error != null) {
                    Timber.d("handleCropImageError: ${error.message}")
                }
            }
        }
        finish()
    }

    companion object {

        /**
         * The key is private, so create() is the only way to supply the input URI.
         */
        private const val ARG_IMAGE_URI = "arg_image_uri"
        /**
         * Public so the caller's result contract can read the cropped URI.
         */
        const val RESULT_IMAGE_URI = "result_image_uri"

        fun create(context: Context, uri: Uri): Intent {
            return Intent(context, ProfileImageCropActivity::class.java)
                .putExtra(ARG_IMAGE_URI, uri)
        }
    }
}
