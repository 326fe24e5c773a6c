/*
 * Shows a plan-selection dialog whose content is drawn with Compose, and turns view-model events
 * into actions: closing, subscribing to a tier, opening the terms page, or opening the store's
 * subscription management page. onCreateDialog registers every observer and then starts the plan
 * load before the base class builds the dialog. The host learns of results only through the two
 * callback properties, which it sets and which may be null. onViewCreated then sizes and animates
 * the window and replaces the cancel handling.
 */
package jp.jalronix.sugar.view.selectplan

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.subscription.Subscription
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.domain.subscription.SubscriptionTier
import jp.jalronix.sugar.infrastructure.exception.CancelException
import jp.jalronix.sugar.view.support.StaticWebViewActivity
import jp.jalronix.sugar.view.support.StaticWebViewArgument
import kotlin.math.min
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SelectPlanDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = SelectPlanDialogFragment()
    }

    private val subscriptionService by inject<SubscriptionService>()

    /**
     * Set by the host after creation; a null callback makes the matching event a no-op.
     */
    var onTouchClose: (() -> Unit)? = null
    var onTouchChangePlan: ((Subscription) -> Unit)? = null

    private val viewModel: SelectPlanDialogViewModel by viewModels {
        SelectPlanDialogViewModel.Factory(subscriptionService)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel.onTouchClose.observe(this) {
            onTouchClose?.invoke()
        }

        viewModel.planSelectViewModel.onTouchTier.observe(this) { tier ->
            viewModel.viewModelScope.launch {
                // The subscription runs in the view model's scope, so it continues while the view
                // model lives; a CancelException ends it silently, and any other exception shows
                // an alert.
                try {
                    // Only the first component of the subscribe result is handed to the host.
                    val subscription = subscriptionService.subscribe(tier, requireActivity()).first
                    onTouchChangePlan?.invoke(subscription)
                } catch (e: CancelException) {
                    // ignore
                } catch (e: Exception) {
                    // The fragment may have detached while subscribe was suspended, and then no
                    // alert is shown.
                    val activity = activity ?: return@launch
                    // Falls back to the generic error text when the exception carries no localized
                    // message.
                    val message: String = e.localizedMessage
                        ?: activity.getString(R.string.commonErrorAlert_message)
                    AlertDialog.Builder(
                        activity,
                        R.style.Theme_Sugar_Light_Dialog_Alert
                    )
                        .setTitle(activity.getString(R.string.commonErrorAlert_title))
                        .setMessage(message)
                        .setPositiveButton(activity.getString(R.string.common_ok)) { _, _ -> }
                        .setCancelable(false)
                        .show()
                }
            }
        }
        viewModel.planSelectViewModel.onTouchTerms.observe(this) {
            // Null values are ignored, and the event is consumed before the terms page is opened.
            it ?: return@observe
            viewModel.planSelectViewModel.consumeTouchTerms()
            requireActivity().startActivity(
                StaticWebViewActivity.create(
                    requireActivity(),
                    StaticWebViewArgument.actOnSettlement(requireActivity().resources)
                )
            )
        }
        viewModel.planSelectViewModel.onTouchUnsubscribe.observe(this) {
            // Same one-shot handling as the terms event; the store page opens through a plain VIEW
            // intent.
            it ?: return@observe
            viewModel.planSelectViewModel.consumeTouchUnsubscribe()
            val uri =
                Uri.parse("https://play.google.com/store/account/subscriptions")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            requireActivity().startActivity(intent)
        }

        viewModel.planSelectViewModel.load()
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole dialog body is a Compose view, so no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                SelectPlanDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireDialog().window?.attributes?.apply {
            val displayMetrics = requireContext().resources.displayMetrics
            // Width is 382dp, capped at the screen width minus 32dp; for example, density 2.0 and
            // 720px width give min(764, 656) = 656px.
            width = min(
                (382 * displayMetrics.density).toInt(),
                (displayMetrics.widthPixels - (32 * displayMetrics.density)).toInt()
            )
            windowAnimations = R.style.DialogSlideUpDownAnimation
        }

        // Back or outside taps still dismiss the dialog, but this empty listener means the host is
        // not told.
        requireDialog().setOnCancelListener {
            // NOOP
        }
    }

    /**
     * The base class applies this style when it builds the dialog in onCreateDialog.
     */
    override fun getTheme(): Int = R.style.Theme_Sugar_Light_Dialog_Round

}
