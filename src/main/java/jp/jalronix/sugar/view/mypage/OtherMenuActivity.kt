/*
 * Shows a settings-style list of maintenance actions: clearing every chat block, recovering a
 * subscription, and, when more than one subscription product is configured, opening plan
 * selection. onCreate builds the action list once, and the same list feeds both the adapter's
 * labels and the click handler, so a tapped row position maps straight to its action. Each action
 * runs in lifecycleScope and disables the list while it works, so a second tap cannot start it
 * again. A screen view is sent on every resume.
 */
package jp.jalronix.sugar.view.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityOtherMenuBinding
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.view.selectplan.FullScreenSelectPlanActivity
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.android.ext.android.inject

class OtherMenuActivity : AppCompatActivity() {
    companion object {
        /**
         * Builds the explicit Intent that callers pass to startActivity to open this screen.
         */
        fun create(context: Context): Intent {
            return Intent(context, OtherMenuActivity::class.java)
        }
    }

    lateinit var binding: ActivityOtherMenuBinding
    internal val chatMuteRepository by inject<ChatMuteRepository>()
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()
    internal val subscriptionService by inject<SubscriptionService>()
    private val configuration by inject<Configuration>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The binding must be assigned here, before any item's onClick runs, because every action
        // touches binding.listView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_menu)
        binding.lifecycleOwner = this

        // Built once and captured by the click listener; the adapter gets only the labels, so
        // their order must match this list.
        val items = items()
        binding.listView.adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.label }.toTypedArray())
        binding.listView.setOnItemClickListener { _, _, i, _ ->
            items[i].onClick()
        }
    }

    private fun items(): List<Item> {
        // With two product IDs the plan row appears as the third item; with one or none it is left
        // out.
        val planSelectEnabled = configuration.subscriptionProductId.size > 1
        // The null from a disabled plan item is dropped, so the list has either two or three rows
        // and no gaps.
        return listOfNotNull(
            Item(
                label = getString(R.string.otherMenu_clearBlockButton),
                onClick = {
                    lifecycleScope.launch {
                        // Nothing happens unless the user presses the execute button in the
                        // suspended dialog.
                        if (showConfirmUnblock()) {
                            binding.listView.isEnabled = false
                            try {
                                chatMuteRepository.deleteAll()
                                showUnblockFinished()
                            } finally {
                                binding.listView.isEnabled = true
                            }
                        }
                    }
                },
            ),
            Item(
                label = getString(R.string.supportMenu_recoverySubscription),
                onClick = {
                    lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
                        binding.listView.isEnabled = false
                        try {
                            // The completion message shows how many tokens were recovered. A null
                            // subscription or null token shows "0".
                            val subscription = subscriptionService.recovery()
                            AlertDialog.Builder(this@OtherMenuActivity)
                                .setMessage(
                                    getString(
                                        R.string.supportMenu_recoverySubscription_completeDialog_message,
                                        (subscription?.token?.size ?: 0).toString(),
                                    ),
                                )
                                .setPositiveButton(R.string.common_ok, null)
                                .show()
                        } catch (e: Throwable) {
                            // Any failure from recovery appears in a dialog with no cancel option,
                            // so the user has to press OK to close it.
                            AlertDialog.Builder(this@OtherMenuActivity)
                                .setTitle(R.string.commonErrorAlert_title)
                                .setMessage(e.localizedMessage)
                                .setPositiveButton(R.string.common_ok) { _, _ -> }
                                .setCancelable(false)
                                .show()
                        } finally {
                            // Runs after either dialog has been shown, not after it is closed.
                            binding.listView.isEnabled = true
                        }
                    }
                },
            ),
            if (planSelectEnabled) {
                // The list is disabled before the coroutine starts so that it is blocked at once.
                // startActivity returns without waiting for the plan screen, so the list is
                // enabled again straight away.
                Item(
                    label = getString(R.string.otherMenu_planSelectButton),
                    onClick = {
                        binding.listView.isEnabled = false
                        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
                            val intent = FullScreenSelectPlanActivity.create(this@OtherMenuActivity)
                            startActivity(intent)
                            binding.listView.isEnabled = true
                        }
                    },
                )
            } else {
                null
            },
        )
    }

    /**
     * Resumes with true from the execute button and false from cancel; dismissing the dialog
     * without a button also resumes it with false.
     */
    internal suspend fun showConfirmUnblock(): Boolean = suspendCoroutine { cont ->
        AlertDialog.Builder(this)
            .setTitle(R.string.block_clearAlert_title)
            .setMessage(R.string.block_clearAlert_message)
            .setPositiveButton(R.string.block_clearAlert_executeButton) { _, _ ->
                cont.resume(true)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                cont.resume(false)
            }
            .setOnCancelListener {
                cont.resume(false)
            }.show()
    }

    /**
     * Shows a message only. The caller re-enables the list before the user closes this dialog.
     */
    internal fun showUnblockFinished() {
        AlertDialog.Builder(this)
            .setMessage(R.string.block_clearCompleteAlert_title)
            .setPositiveButton(R.string.common_ok, null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // The runtime simple class name is sent together with a fixed screen name literal.
        val className = javaClass.simpleName
        crossServiceAnalytics.sendScreenView(this, "その他メニュー", className)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate goes through the back dispatcher, so it acts like the
        // system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Connects a row label to the action that runs when the row is tapped.
     */
    private data class Item(val label: String, val onClick: () -> Unit)
}
