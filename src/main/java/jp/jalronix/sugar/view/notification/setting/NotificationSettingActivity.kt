/*
 * Shows the notification settings screen: a data-bound view model loads the global and per-artist
 * settings, and the artist settings fill a RecyclerView with dividers between rows. The view model
 * is built from injected repositories and the IO dispatcher, while muted artists are cleared
 * directly through the mute repository. Settings load in onCreate and again on every onResume, so
 * changes made on the per-artist screen or in system settings appear when the user returns. Row
 * taps open the per-artist screen, and the reset action asks for confirmation before clearing.
 */
package jp.jalronix.sugar.view.notification.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityNotificationSettingBinding
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.infrastructure.notification.NotificationUtil
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

class NotificationSettingActivity : AppCompatActivity() {
    private val notificationSettingRepository by inject<NotificationSettingRepository>()
    private val followRepository: FollowRepository by inject()
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()
    private val muteArtistNotificationRepository by inject<MuteArtistNotificationRepository>()
    /**
     * The factory runs lazily on first access, so the model is only built once the activity has
     * its application, which holds from onCreate on.
     */
    private val model: NotificationSettingViewModel by viewModels {
        NotificationSettingViewModel.Factory(
            application,
            notificationSettingRepository,
            followRepository,
            Dispatchers.IO
        )
    }
    /**
     * Assigned in onCreate; reading it before setContentView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNotificationSettingBinding

    companion object {
        /**
         * Builds the explicit intent that callers pass to startActivity; the screen needs no
         * extras.
         */
        fun create(context: Context) = Intent(
            context,
            NotificationSettingActivity::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_notification_setting
        )
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.model = model
        val adapter = ArtistNotificationSettingRecyclerAdapter()
        adapter.cellListener = this::openArtistNotificationSetting
        val dividerItemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        // checkNotNull fails fast with IllegalStateException if the divider drawable cannot be
        // resolved.
        dividerItemDecoration.setDrawable(
            checkNotNull(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.divider_notification
                )
            )
        )
        binding.artistSettings.adapter = adapter
        binding.artistSettings.addItemDecoration(dividerItemDecoration)
        // Each list the model emits replaces the adapter's rows.
        model.artistNotificationSettings.observe(this, adapter::resetArtistSettings)
        // Activity methods are handed to the model as listeners, so dialogs, navigation and
        // reading the switch stay in the activity.
        model.pushSettingClickListener = this::openApplicationSetting
        model.callSettingClickListener = this::updateGlobalCallSetting
        model.clearMuteArtistsClickListener = this::clearMuteArtists
        model.loadSettings()
    }

    override fun onResume() {
        super.onResume()
        crossServiceAnalytics.sendScreenView(this, "通知設定", javaClass.simpleName)
        // On first start this runs right after the load in onCreate, so settings load twice.
        model.loadSettings()
    }

    private fun openArtistNotificationSetting(setting: ArtistNotificationSetting) {
        startActivity(
            ArtistNotificationActivity.create(
                this,
                ProfileImpl(UserIdImpl(setting.profile.id), setting.profile.name, setting.profile.icon)
            )
        )
    }

    private fun openApplicationSetting() {
        NotificationUtil.openApplicationSetting(this)
    }

    private fun updateGlobalCallSetting() {
        // Reads the switch after the tap, so the value sent matches what the user now sees.
        val isChecked = binding.callNotificationSwitch.isChecked
        model.updateGlobalCallSetting(isChecked)
    }

    private fun clearMuteArtists() {
        // Cancel changes nothing; reset clears all muted artists, then shows a completion dialog.
        // The list is not reloaded here.
        AlertDialog.Builder(this)
            .setTitle(R.string.notificationSetting_global_resetConfirmDialog_title)
            .setMessage(R.string.notificationSetting_global_resetConfirmDialog_message)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.notificationSetting_global_resetConfirmDialog_resetButton) { _, _ ->
                muteArtistNotificationRepository.clear()
                AlertDialog.Builder(this)
                    .setTitle(R.string.notificationSetting_global_resetCompleteDialog_title)
                    .setPositiveButton(R.string.common_ok, null)
                    .show()
            }
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
