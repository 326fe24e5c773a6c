/*
 * Shows a support and settings menu as a plain list, where each row runs a click action. `items`
 * builds the rows: a fixed set of nine, then an environment-selection row if
 * `configuration.isSelectable` and twelve debug rows if `configuration.isDebug`. `onCreate` binds
 * the labels to an `ArrayAdapter` in the same order, so a clicked position indexes straight back
 * into that list. After each click the whole list is disabled for one second to absorb repeated
 * taps.
 */
package jp.jalronix.sugar.view.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivitySupportMenuBinding
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.view.debug.CountUpAnimationDebugActivity
import jp.jalronix.sugar.view.debug.EnvironmentSelectActivity
import jp.jalronix.sugar.view.debug.FacebookLoginDebugActivity
import jp.jalronix.sugar.view.debug.FlyingCandyDebugActivity
import jp.jalronix.sugar.view.debug.HeartParticleDebugActivity
import jp.jalronix.sugar.view.debug.InPlayerStoreDebugActivity
import jp.jalronix.sugar.view.debug.LotStateNotificationDebugActivity
import jp.jalronix.sugar.view.debug.NotificationDebugActivity
import jp.jalronix.sugar.view.debug.ReceiveViewDebugActivity
import jp.jalronix.sugar.view.debug.TierIndicatorDebugActivity
import jp.jalronix.sugar.view.debug.purchase.PurchaseDebugActivity
import jp.jalronix.sugar.viewSupport.SupportMailSender
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Implements `SupportMailSender`, which supplies `openSendSupportMail` and requires the
 * `authenticateCacheRepo` property overridden below.
 */
class SupportMenuActivity : AppCompatActivity(), SupportMailSender {

    // Koin
    override val authenticateCacheRepo: AuthenticateLocalRepository by inject()
    private val configuration: Configuration by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val displayStateLocalRepository: DisplayStateLocalRepository by inject()
    private val subscriptionService: SubscriptionService by inject()

    /**
     * Pairs a row's visible text with the action run when that row is tapped; the label alone goes
     * to the adapter.
     */
    private data class Item(
            val label: String,
            val onClick: () -> Unit
    )

    companion object {
        // Only builds an explicit intent with no extras, so callers still have to start it
        // themselves.
        fun create(context: Context): Intent {
            return Intent(context, SupportMenuActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val binding: ActivitySupportMenuBinding = DataBindingUtil.setContentView(this, R.layout.activity_support_menu)

        // Kept in a local so the click listener indexes the same list the adapter was built from;
        // calling `items()` again would rebuild every lambda.
        val items = items()

        binding.listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.label }.toTypedArray())

        // `position` matches the index in `items` because the adapter array is mapped from that
        // list without filtering or reordering.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            // 1秒間は無効にする
            binding.listView.isEnabled = false
            // The action runs before the re-enable coroutine is launched, so an action that throws
            // (such as the crash row) returns before the list is re-enabled.
            items[position].onClick()
            // `lifecycleScope` cancels this delay when the activity is destroyed, so the view is
            // never touched after teardown.
            lifecycleScope.launch {
                delay(1 * 1000)
                binding.listView.isEnabled = true
            }
        }
    }

    /**
     * Rebuilt on each call; labels come from string resources, so they follow the current locale.
     */
    private fun items(): List<Item> {
        val normalList = listOf(
                Item(label = getString(R.string.supportMenu_helpButton)) {
                    // Opens the help page in any app that handles `ACTION_VIEW` for web links.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/ja")))
                },
                Item(label = getString(R.string.supportMenu_inquiryButton)) {
                    // Delegates to `SupportMailSender`; the mail content is decided there, not
                    // here.
                    openSendSupportMail()
                },
                Item(label = getString(R.string.supportMenu_logUploadButton)) {
                    startActivity(LogUploadSettingActivity.create(this))
                },
                Item(label = getString(R.string.supportMenu_termsButton)) {
                    startActivity(StaticWebViewActivity.create(this, StaticWebViewArgument.termsOfService(resources)))
                },
                Item(label = getString(R.string.supportMenu_privacyPolicyButton)) {
                    startActivity(StaticWebViewActivity.create(this, StaticWebViewArgument.privacyPolicy(resources)))
                },
                Item(label = getString(R.string.supportMenu_actOnSettlementButton)) {
                    startActivity(StaticWebViewActivity.create(this, StaticWebViewArgument.actOnSettlement(resources)))
                },
                Item(label = getString(R.string.supportMenu_fundsSettlement)) {
                    startActivity(StaticWebViewActivity.create(this, StaticWebViewArgument.fundsSettlement(resources)))
                },
                Item(label = getString(R.string.supportMenu_aboutUsButton)) {
                    startActivity(StaticWebViewActivity.create(this, StaticWebViewArgument.aboutUs(resources)))
                },
                Item(label = getString(R.string.supportMenu_licenceButton)) {
                    startActivity(LicensesMenuActivity.create(this))
                }
        )

        // Shown only when `configuration.isSelectable` is true, placed right after the nine normal
        // rows at index 9.
        val selectableList = listOf(
                Item(label = "【デバッグ】環境選択") {
                    startActivity(EnvironmentSelectActivity.create(this))
                }
        )

        // Appended after the selectable row when both flags are set, so the first debug row sits
        // at index 10 then, or at index 9 if only `isDebug` is true.
        val debugList = listOf(
                Item(label = "【デバッグ】ReceiveViewレイアウト確認") {
                    startActivity(ReceiveViewDebugActivity.create(this))
                },
                Item(label = "【デバッグ】当選状態ポップアップ") {
                    startActivity(LotStateNotificationDebugActivity.create(this))
                },
                Item(label = "【デバッグ】表示状態クリア") {
                    // Clears stored display state right away without opening a screen; the
                    // one-second disable still applies.
                    displayStateLocalRepository.clear()
                },
                Item(label = "【デバッグ】プレイヤー内テスト") {
                    startActivity(InPlayerStoreDebugActivity.create(this))
                },
                Item(label = "【デバッグ】課金テスト") {
                    startActivity(PurchaseDebugActivity.create(this))
                },
                Item(label = "【デバッグ】金平糖飛翔") {
                    startActivity(FlyingCandyDebugActivity.create(this))
                },
                Item(label = "【デバッグ】ハートアニメーション") {
                    startActivity(HeartParticleDebugActivity.create(this))
                },
                Item(label = "【デバッグ】Tier表示") {
                    startActivity(TierIndicatorDebugActivity.create(this))
                },
                Item(label = "【デバッグ】カウントアップ") {
                    startActivity(CountUpAnimationDebugActivity.create(this))
                },
                Item(label = "【デバッグ】facebookログイン") {
                    startActivity(FacebookLoginDebugActivity.create(this))
                },
                Item(label = "【デバッグ】強制クラッシュ") {
                    // Throws on the main thread from inside the click listener.
                    throw Exception("Test Crash")
                },
                Item(label = "【デバッグ】Notification") {
                    startActivity(NotificationDebugActivity.create(this))
                }
        )
        // Order of `addAll` calls sets the row positions; for example, with both flags set there
        // are 9 + 1 + 12 = 22 rows.
        return mutableListOf<Item>().also {
            it.addAll(normalList)
            if (configuration.isSelectable) it.addAll(selectableList)
            if (configuration.isDebug) it.addAll(debugList)
        }
    }

    /**
     * Sends the screen view on every resume, including each return from a screen opened by this
     * menu.
     */
    override fun onResume() {
        super.onResume()
        // Uses the runtime class name; a subclass would report its own name.
        val screenName = this.javaClass.simpleName
        crossServiceAnalytics.sendScreenView(this, "サポートメニュー", screenName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar up arrow, enabled in `onCreate`, is routed to the back dispatcher so it acts
        // like the system back button.
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
