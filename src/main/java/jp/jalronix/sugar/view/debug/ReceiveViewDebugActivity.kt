/*
 * Debug screen that switches the receive view between HLS and WebRTC modes. For WebRTC, it calls
 * setLayout on the collaborate WebRTC receive view with every combination of the boolean flag and
 * an empty or one-element collaborator list. Each handler sets the mode first, so setLayout always
 * runs after WebRTC is selected.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.player.CollaboratorImpl
import jp.jalronix.sugar.databinding.ActivityReceiveViewDebugBinding
import jp.jalronix.sugar.domain.player.VideoTransportProtocol

class ReceiveViewDebugActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReceiveViewDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receive_view_debug)
        // Set right after binding and before any handler can run, so every mode picked afterwards
        // is shown with this debug flag on.
        binding.receiveView.randomColorForDebug = true

        binding.handleHls = {
            binding.receiveView.mode = VideoTransportProtocol.HttpLiveStreaming
        }

        // Handler names encode the setLayout arguments: True/False is the boolean passed, and the
        // trailing digit is the collaborator count, 0 for an empty list and 1 for
        // dummyCollaborators.
        binding.handleFalse0 = {
            binding.receiveView.mode = VideoTransportProtocol.WebRtc
            binding.receiveView.collaborateWebRtcReceiveView.setLayout(false, listOf())
        }

        binding.handleTrue0 = {
            binding.receiveView.mode = VideoTransportProtocol.WebRtc
            binding.receiveView.collaborateWebRtcReceiveView.setLayout(true, listOf())
        }

        // Built once and captured by both one-collaborator handlers, so they pass the same list
        // instance.
        val dummyCollaborators = listOf(CollaboratorImpl(UserIdImpl("dummy"), "dummy", null, 0))

        binding.handleFalse1 = {
            binding.receiveView.mode = VideoTransportProtocol.WebRtc
            binding.receiveView.collaborateWebRtcReceiveView.setLayout(false, dummyCollaborators)
        }

        binding.handleTrue1 = {
            binding.receiveView.mode = VideoTransportProtocol.WebRtc
            binding.receiveView.collaborateWebRtcReceiveView.setLayout(true, dummyCollaborators)
        }
    }


    companion object {
        /**
         * Callers start this screen with the returned Intent, which carries no extras.
         */
        fun create(context: Context): Intent {
            return Intent(context, ReceiveViewDebugActivity::class.java)
        }
    }
}
