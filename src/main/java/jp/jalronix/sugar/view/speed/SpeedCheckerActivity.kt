/*
 * Hosts the speed-check screen by inflating a data-bound layout and binding it to a view model
 * whose use case wraps the injected checker and result repository on the IO dispatcher. The
 * activity gives the model a click callback that opens a help article in a browser. It also
 * watches the model's error flag and shows a blocking dialog that closes the screen. The callback
 * is set in onCreate and cleared in onDestroy, so the view model, which outlives configuration
 * changes, drops its reference to this activity.
 */
package jp.jalronix.sugar.view.speed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.speed.SpeedCheckUseCase
import jp.jalronix.sugar.databinding.ActivitySpeedCheckerBinding
import jp.jalronix.sugar.domain.speed.SpeedChecker
import jp.jalronix.sugar.domain.speed.SpeedCheckerResultRepository
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

class SpeedCheckerActivity : AppCompatActivity() {

    companion object {
        /**
         * Only builds the intent; the caller must start it.
         */
        fun create(context: Context): Intent = Intent(context, SpeedCheckerActivity::class.java)
    }

    private lateinit var binding: ActivitySpeedCheckerBinding

    private val speedChecker: SpeedChecker by inject()
    private val speedCheckerResultRepository: SpeedCheckerResultRepository by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    /**
     * The factory runs only when no view model exists yet for this activity, so the use case is
     * built once and survives rotation.
     */
    private val model: SpeedCheckerViewModel by viewModels {
        SpeedCheckerViewModel.Factory(
            application, SpeedCheckUseCase(
                speedChecker,
                speedCheckerResultRepository,
                Dispatchers.IO
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_speed_checker)
        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.lifecycleOwner = this
        binding.model = model

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The underline spans the whole current text, from 0 to its length.
        binding.howToImproveButton.apply {
            val buttonText = SpannableString.valueOf(text)
            buttonText.setSpan(UnderlineSpan(), 0, buttonText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = buttonText
        }


        // This lambda captures the activity.
        model.howToImproveClickListener = {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://helpcenter.example/hc/ja/articles/360045963832-%E9%85%8D%E4%BF%A1%E3%82%92%E3%82%88%E3%82%8A%E5%AE%89%E5%AE%9A%E3%81%95%E3%81%9B%E3%82%8B%E6%96%B9%E6%B3%95")
            ).let {
                startActivity(it)
            }
        }

        // Because the dialog cannot be cancelled, OK is its only exit and it finishes the screen.
        // A still-true flag is delivered again after recreation, so the dialog reappears.
        model.hasError.observe(this) { hasError ->
            if (hasError) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.speedTest_diagnosis_result_error_dialogMessage)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to the screen is reported again.
        crossServiceAnalytics.sendScreenView(this, "電波チェッカー", this.javaClass.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Routing Up through the back dispatcher applies any registered back callbacks.
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // This releases the captured activity before the model can outlive it.
        model.howToImproveClickListener = null
        super.onDestroy()
    }
}
