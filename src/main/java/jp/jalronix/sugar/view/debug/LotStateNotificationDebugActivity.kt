/*
 * A debug screen where buttons set the state of the lot status view in the layout to one
 * notification type, or clear it, and log each press with Timber. onCreate inflates the
 * data-binding layout and registers one handler per button. Each handler only assigns
 * binding.lotStatus.state. The particle view is handed to lotStatus once, at the end.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityLotStateNotificationDebugBinding
import jp.jalronix.sugar.view.player.notification.LotStateNotificationType
import timber.log.Timber

class LotStateNotificationDebugActivity: AppCompatActivity() {

    companion object {
        /**
         * Builds an Intent with no extras, so a caller only needs a Context to open this screen.
         */
        fun create(context: Context) = Intent(context, LotStateNotificationDebugActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityLotStateNotificationDebugBinding>(this, R.layout.activity_lot_state_notification_debug)

        binding.setOnClickChance {
            binding.lotStatus.state = LotStateNotificationType.CHANCE
            Timber.d("Chance")
        }
        binding.setOnClickPromoteWager {
            binding.lotStatus.state = LotStateNotificationType.PROMOTE_WAGER
            Timber.d("PromoteWager")
        }
        // The button is bound as Lotting, but it sets SHUFFLE and logs "shuffle".
        binding.setOnClickLotting {
            binding.lotStatus.state = LotStateNotificationType.SHUFFLE
            Timber.d("shuffle")
        }
        binding.setOnClickTalking {
            binding.lotStatus.state = LotStateNotificationType.TALKING
            Timber.d("talking")
        }
        // Clearing uses null rather than a type, so lotStatus.state must be nullable.
        binding.setOnClickReset {
            binding.lotStatus.state = null
            Timber.d("reset")
        }
        // This is assigned in onCreate, which runs before any click is delivered, so every handler
        // above runs with particleView already set.
        binding.lotStatus.particleView = binding.particleView
    }
}
