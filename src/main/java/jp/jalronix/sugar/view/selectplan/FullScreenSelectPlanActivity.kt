/*
 * Shows a full-screen plan picker. The activity builds PlanSelectViewModel around the injected
 * SubscriptionService, observes its three touch events and then renders SelectPlanPage through
 * Compose. A tier tap starts a purchase in lifecycleScope, reloads the view model and shows either
 * a downgrade notice or an error dialog. Terms and unsubscribe taps open the settlement web page
 * or the Play Store subscriptions page. The preview composable uses DummySubscriptionService.
 */
package jp.jalronix.sugar.view.selectplan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.infrastructure.exception.CancelException
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import jp.jalronix.sugar.view.support.StaticWebViewActivity
import jp.jalronix.sugar.view.support.StaticWebViewArgument
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

class FullScreenSelectPlanActivity : ComponentActivity() {

    companion object {
        /**
         * Returns an explicit Intent for this activity; the caller is the one that starts it.
         */
        fun create(context: Context): Intent {
            return Intent(context, FullScreenSelectPlanActivity::class.java)
        }
    }

    // region properties
    private val subscriptionService: SubscriptionService by inject()
    /**
     * The factory passes the injected service to the view model. The lambda runs only on first
     * access of viewModel, which happens in onCreate after super.onCreate.
     */
    private val viewModel: PlanSelectViewModel by viewModels {
        PlanSelectViewModel.Factory(subscriptionService)
    }

    // endregion properties

    // region create
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before the view model is touched, because viewModels needs the
        // activity's ViewModelStore.
        super.onCreate(savedInstanceState)
        this.setStatusBarAsTranslucent()

        // Each emitted tier launches a coroutine bound to the activity's lifecycle, so it is
        // cancelled if the activity is destroyed mid-purchase.
        viewModel.onTouchTier.observe(this) { tier ->
            this.lifecycleScope.launch {
                try {
                    // subscribe suspends through the billing flow. Its result is a pair whose
                    // second element is the change mode.
                    val result = this@FullScreenSelectPlanActivity.subscriptionService.subscribe(tier, this@FullScreenSelectPlanActivity)
                    // After a successful subscribe, the view model reloads so the shown current
                    // plan reflects the change.
                    this@FullScreenSelectPlanActivity.viewModel.load()
                    // Only a downgrade gets a notice; any other change mode finishes silently.
                    if (result.second == SubscriptionAdapter.ChangeMode.DOWNGRADE) {
                        AlertDialog.Builder(this@FullScreenSelectPlanActivity)
                            .setMessage(this@FullScreenSelectPlanActivity.getString(R.string.planSelect_downgrade_message))
                            .setPositiveButton(R.string.common_ok, null)
                            .show()
                    }
                }
                catch (e: CancelException) {
                    // cancelled by the user; nothing to show
                }
                catch (e: Exception) {
                    // Every other failure shows a dialog the user must dismiss with OK. The
                    // generic message is used when the exception has no localized message.
                    AlertDialog.Builder(this@FullScreenSelectPlanActivity, R.style.Theme_Sugar_Light_Dialog_Alert)
                        .setTitle(this@FullScreenSelectPlanActivity.getString(R.string.commonErrorAlert_title))
                        .setMessage(e.localizedMessage ?: this@FullScreenSelectPlanActivity.getString(R.string.commonErrorAlert_message))
                        .setPositiveButton(this@FullScreenSelectPlanActivity.getString(R.string.common_ok)) { _, _ ->
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }

        viewModel.onTouchTerms.observe(this) {
            // A null value means there is no pending tap, so the observer does nothing.
            it ?: return@observe
            // The event is consumed before the web page is opened.
            viewModel.consumeTouchTerms()
            val intent = StaticWebViewActivity.create(this, StaticWebViewArgument.actOnSettlement(this.resources))
            this.startActivity(intent)
        }

        viewModel.onTouchUnsubscribe.observe(this) {
            it ?: return@observe
            viewModel.consumeTouchUnsubscribe()
            // The Play Store subscriptions page is opened with ACTION_VIEW, so the system picks
            // the app that handles it.
            val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            this.startActivity(intent)
        }

        // Observers are registered before this first load, so any events raised while loading are
        // already seen.
        viewModel.load()

        this.setContent {
            // The back arrow finishes the activity.
            SelectPlanPage {
                this.finish()
            }
        }
    }
    // endregion create

}

@Composable
@Preview(device = Devices.PIXEL_4)
fun PreviewSelectPlanPage() {
    // The preview builds its view model with DummySubscriptionService, so no real billing is
    // touched.
    val viewModel = viewModel<PlanSelectViewModel>(
        factory = PlanSelectViewModel.Factory(DummySubscriptionService()),
    )
    viewModel.load()
    SelectPlanPage()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPlanPage(onBack: () -> Unit = {}) {
    // The vertical gradient runs top to bottom between the two colours. The Scaffold, container
    // and top bar are all transparent so the gradient shows behind them.
    val backgroundColor = Brush.verticalGradient(
        listOf(
            Color(44, 184, 219),
            Color(42, 206, 162)
        )
    )
    Scaffold(
        modifier = Modifier.background(backgroundColor),
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent
                ),

                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                modifier = Modifier.background(Color.Transparent)
            )
        },
        containerColor = Color.Transparent,
    ) {
        // padding(it) applies the Scaffold's inner padding, keeping the content below the top bar.
        // The column then centres the plan view vertically.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center
        ) {

            // The plans, prices and current plan come from the view model the activity (or the
            // preview) holds; PlanSelectView takes it from the ViewModelStoreOwner.
            PlanSelectView()
        }
    }
}
