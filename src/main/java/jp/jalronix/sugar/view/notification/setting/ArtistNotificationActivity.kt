/*
 * Shows the notification setting for one artist, taken from the launching intent, and binds it to
 * a view model built from that artist. Callers should build the intent with create. onCreate binds
 * the layout, gives the model the permission requester, the device-token registerer and this
 * activity as permission presenter, and then calls loadSetting. A screen view is sent on every
 * resume.
 */
package jp.jalronix.sugar.view.notification.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.front.NotificationPermissionRequesterImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.application.front.DeviceTokenRegisterer
import jp.jalronix.sugar.application.front.NotificationPermissionRequester
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityArtistNotificationBinding
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.view.notification.DefaultRequestNotificationPermissionPresenter

import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.android.inject

class ArtistNotificationActivity : AppCompatActivity(),
    DefaultRequestNotificationPermissionPresenter {

    companion object {
        private const val EXTRA_ARTIST = "artist"

        /**
         * The profile goes in as a parcelable extra under EXTRA_ARTIST, which is the same key the
         * artist property reads back.
         */
        fun create(context: Context, profile: ProfileImpl): Intent {
            return Intent(context, ArtistNotificationActivity::class.java)
                .putExtra(EXTRA_ARTIST, profile)
        }
    }

    private val notificationSettingRepository by inject<NotificationSettingRepository>()

    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()
    private val deviceTokenRegisterer by inject<DeviceTokenRegisterer>()

    /**
     * This is built while the activity's fields are set up, so it is created before onCreate runs.
     */
    private val notificationPermissionRequester: NotificationPermissionRequester =
        NotificationPermissionRequesterImpl(this)


    /**
     * This is read on first use, which is the title or the model factory in onCreate. API 33 and
     * later use the typed getter. Older releases read an untyped parcelable and safe-cast it. A
     * missing extra or one of the wrong type becomes null, and the !! then throws.
     */
    private val artist: ProfileImpl by lazy {
        val extra: ProfileImpl? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_ARTIST, ProfileImpl::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_ARTIST) as? ProfileImpl
        }
        extra!!
    }

    /**
     * The factory runs only when model is first used, and it gives the model Dispatchers.IO as its
     * dispatcher.
     */
    private val model: ArtistNotificationViewModel by viewModels {
        ArtistNotificationViewModel.Factory(
            application,
            artist,
            notificationSettingRepository,
            Dispatchers.IO,
        )
    }
    private lateinit var binding: ActivityArtistNotificationBinding

    /**
     * The permission presenter interface gets its Activity from this property.
     */
    override val selfForDefaultRequestNotificationPermissionPresenter: Activity get() {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = artist.name
        binding = DataBindingUtil.setContentView<ActivityArtistNotificationBinding>(
            this,
            R.layout.activity_artist_notification,
        ).apply {
            // Without a lifecycle owner, LiveData expressions in the layout would not update.
            lifecycleOwner = this@ArtistNotificationActivity
            model = this@ArtistNotificationActivity.model
        }
        // These references are set again on every onCreate, because the view model can outlive a
        // recreated activity. They must be set before loadSetting is called.
        model.notificationPermissionRequester = notificationPermissionRequester
        model.deviceTokenRegisterer = deviceTokenRegisterer
        model.requestNotificationPermissionPresenter = this
        model.loadSetting()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so returning to the screen sends another screen view.
        crossServiceAnalytics.sendScreenView(
            this, "フォロー通知設定", javaClass.simpleName
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through the back dispatcher, so it acts like the back
            // button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
