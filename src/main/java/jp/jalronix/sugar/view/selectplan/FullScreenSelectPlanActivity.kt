package jp.jalronix.sugar.view.selectplan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.infrastructure.exception.CancelException
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import jp.jalronix.sugar.view.support.StaticWebViewActivity
import jp.jalronix.sugar.view.support.StaticWebViewArgument
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FullScreenSelectPlanActivity : ComponentActivity() {

    companion object {
        /**
         * The intent carries no extras, so the screen always starts from load().
         */
        fun create(context: Context): Intent {
            return Intent(context, FullScreenSelectPlanActivity::class.java)
        }
    }

    // region properties
    private val subscriptionService: SubscriptionService by inject()
    private val viewModel: PlanSelectViewModel by viewModels {
        PlanSelectViewModel.Factory(subscriptionService)
    }

    // endregion properties

    // region create
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStatusBarAsTranslucent()

        viewModel.onTouchTier.observe(this) { tier ->
            this.viewModel.viewModelScope.launch {
                try {
                    val result = this@FullScreenSelectPlanActivity.subscriptionService.subscribe(tier, this@FullScreenSelectPlanActivity)
                    // Reload right after a successful subscribe, even on downgrade, so the page
                    // shows the plan state from the service.
                    this@FullScreenSelectPlanActivity.viewModel.load()
                    // Only a downgrade gets a notice; any other change mode returns without a
                    // dialog once the plans are reloaded.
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
                    // Any failure other than a user cancel lands here. The dialog can't be
                    // dismissed by tapping outside, and uses a generic message when the exception
                    // has no localized one.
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
            val intent = StaticWebViewActivity.create(this, StaticWebViewArgument.actOnSettlement(this.resources))
            this.startActivity(intent)
        }

        viewModel.onTouchUnsubscribe.observe(this) {
            // Unsubscribing is done on the Play Store's subscription page. ACTION_VIEW lets
            // whichever app handles the link open it.
            val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            this.startActivity(intent)
        }

        viewModel.load()

        this.setContent {
            // The page's close callback ends this activity.
            SelectPlanPage {
                this.finish()
            }
        }
    }
    // endregion create

}
