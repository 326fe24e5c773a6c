/*
 * Shows a list of license entries and opens the screen chosen for each. Every Item pairs a string
 * resource label with a click action. The adapter shows the labels in the same order as the items,
 * so a clicked row's position picks its action directly. After a click the list is disabled for
 * one second to block repeated taps. A screen view is reported on every resume, and the up arrow
 * is routed to the back dispatcher.
 */
package jp.jalronix.sugar.view.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityLicensesMenuBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

// ライセンス表示画面
class LicensesMenuActivity : AppCompatActivity() {

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    companion object {
        // Only builds the Intent; the caller starts it.
        fun create(context: Context): Intent {
            return Intent(context, LicensesMenuActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val binding = DataBindingUtil.setContentView<ActivityLicensesMenuBinding>(
            this,
            R.layout.activity_licenses_menu
        )

        // The order of this list sets both the rows shown and the position index used by the click
        // listener, so a new entry needs only to be added here.
        val items = listOf(
            Item(R.string.license_openSourceButton) {
                startActivity(Intent(this, OssLicensesMenuActivity::class.java))
                // This destination gets its own screen view, sent right after the activity is
                // started.
                crossServiceAnalytics.sendScreenView(this, "オープンソースライセンス", javaClass.simpleName)
            },
            Item(R.string.license_digalingButton) {
                // Passes three fixed strings to StaticTextActivity, which hands them on to its
                // fragment.
                val intent = StaticTextActivity.create(
                    this,
                    StaticTextArgument(
                        "license_dingaling.mp3",
                        "license_dingaling.txt",
                        "dingaling"
                    )
                )
                startActivity(intent)
            }
        )

        // Labels are resolved in item order, so row 0 runs the open source action and row 1 the
        // other.
        binding.listView.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            items.map { getString(it.label) }.toTypedArray()
        )
        // 連続タップを防ぐため、一定時間リストを無効化する
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            binding.listView.isEnabled = false
            // The position is a valid index because the adapter holds exactly one label per item.
            items[position].onClick.invoke()
            // For example, a tap at 0 ms leaves the list disabled until about 1000 ms. If the
            // activity is destroyed first, lifecycleScope cancels the coroutine and the re-enable
            // never runs.
            lifecycleScope.launch {
                delay(1000L)
                binding.listView.isEnabled = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent in onResume, so returning from a child screen counts as another view.
        crossServiceAnalytics.sendScreenView(this, "ライセンス", javaClass.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the up arrow enabled in onCreate, so it behaves like the system back
        // action.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private data class Item(
        @StringRes
        val label: Int,
        val onClick: () -> Unit
    )
}
