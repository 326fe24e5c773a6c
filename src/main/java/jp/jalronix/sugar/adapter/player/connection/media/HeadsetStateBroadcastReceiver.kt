/*
 * Reports wired headset plug changes and newly connected Bluetooth audio outputs to one listener.
 * Plug changes arrive through onReceive once the caller registers this receiver with intentFilter.
 * Bluetooth outputs arrive through audioDeviceCallback, which initialize registers on the main
 * looper. setListener should come before initialize, because devices already connected at
 * registration reach only a listener that is set by then. release unregisters the callback and
 * drops the listener, and leaves the broadcast registration to the caller.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import timber.log.Timber

/**
 * ヘッドセットの抜き差しと Bluetooth の音声出力の接続を検知する
 *
 * 抜き差しはこの Receiver を intentFilter で登録して受け取り, Bluetooth の出力は initialize で
 * AudioManager に登録するコールバックで受け取る.
 */
class HeadsetStateBroadcastReceiver : BroadcastReceiver() {

    interface Listener {
        /**
         * 有線ヘッドセットが抜き差しされた
         */
        fun onChange()

        /**
         * Bluetooth の音声出力が接続された
         */
        fun onDetectBluetooth()
    }

    val intentFilter = IntentFilter(AudioManager.ACTION_HEADSET_PLUG)

    /**
     * Held strongly, since callers pass an anonymous object; release drops it.
     */
    private var listener: Listener? = null

    private var audioManager: AudioManager? = null

    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            // Also called once at registration with the devices already connected.
            val bluetooth = addedDevices?.any {
                // Only outputs count, so a Bluetooth microphone, which is not a sink, is not
                // reported.
                it.isSink && (it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
            } ?: false
            if (bluetooth) {
                Timber.d("bluetooth output detected")
                listener?.onDetectBluetooth()
            }
        }
    }

    fun initialize(context: Context) {
        // Without an AudioManager nothing is registered, and only plug events arrive.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        this.audioManager = audioManager
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, Handler(Looper.getMainLooper()))
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != AudioManager.ACTION_HEADSET_PLUG) return
        // The listener learns only that the state changed, not whether the headset was plugged or
        // unplugged. A missing extra is logged as -1.
        Timber.d("headset state: ${intent.getIntExtra("state", -1)}")
        listener?.onChange()
    }

    fun release() {
        audioManager?.unregisterAudioDeviceCallback(audioDeviceCallback)
        audioManager = null
        listener = null
    }
}
