/*
 * Shows one switch controlling consent for log upload. The switch starts on only when the stored
 * consent is GRANTED. Each change writes the new consent to DatadogLogPreference at once: on maps
 * to GRANTED and off to NOT_GRANTED. A screen view is sent on each resume.
 */
package jp.jalronix.sugar.view.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.datadog.android.privacy.TrackingConsent
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.DatadogLogPreference
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityLogUploadSettingBinding
import org.koin.android.ext.android.inject

// ログアップロード設定画面
class LogUploadSettingActivity : AppCompatActivity() {

    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    /**
     * Assigned in onCreate before the change callback can read it.
     */
    private lateinit var binding: ActivityLogUploadSettingBinding

    /**
     * Built lazily because the preference needs the activity as a context.
     */
    private val pref: DatadogLogPreference by lazy { DatadogLogPreference(this) }

    companion object {
        fun create(context: Context): Intent {
            return Intent(context, LogUploadSettingActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_upload_setting)
        // Lets the binding observe lifecycle-aware values.
        binding.lifecycleOwner = this

        // Any consent other than GRANTED shows the switch off.
        binding.enableLogUpload = pref.getTrackingConsent()  == TrackingConsent.GRANTED

        // Reads the switch's current isChecked instead of taking a value from the callback.
        binding.setOnChange {
            if (binding.logUploadSettingSwitch.isChecked) {
                pref.setTrackingConsent(TrackingConsent.GRANTED)
            } else {
                pref.setTrackingConsent(TrackingConsent.NOT_GRANTED)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        crossServiceAnalytics.sendScreenView(this, "ログアップロード設定", javaClass.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen the same way as system back.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
