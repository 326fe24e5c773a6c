/*
 * Chooses where playback audio goes from the output devices currently present, and undoes that
 * choice. When Bluetooth is present it wins over wired output, and the speaker is used only when
 * neither is present. The same choice is mirrored to the telecom Connection on API 26 and later.
 * restoreAudioManager stops SCO, resets the mode to normal and turns the speaker off.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.telecom.CallAudioState
import android.telecom.Connection
import timber.log.Timber

object AudioManagerUtil {

    /**
     * When connection is null, only the AudioManager settings change and no telecom route is set.
     */
    data class AudioContext(val audioManager: AudioManager, val connection: Connection?)

    fun setupForPlayer(audioContext: AudioContext) {
        val audioManager = audioContext.audioManager
        val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        /**
         * USB headsets count as headphones only on API 26 and later, while the two wired types
         * match on every version.
         */
        val headphone = outputDevices.firstOrNull {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (
                    it?.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                            || it?.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                            || it?.type == AudioDeviceInfo.TYPE_USB_HEADSET
                    ))
                    || (it?.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || it?.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
        }
        val isHeadphone = headphone != null
        val bluetoothDevice = outputDevices.firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
        }
        val isBluetooth = bluetoothDevice != null
        Timber.d("isHeadphone:$isHeadphone, isBluetooth:$isBluetooth")

        audioManager.isSpeakerphoneOn = !isHeadphone && !isBluetooth
        if (isBluetooth) {
            // SCO is started whenever any Bluetooth output is found, including an A2DP-only
            // device.
            audioManager.startBluetoothSco()
        }

        /**
         * Example: with wired headphones and an A2DP device both connected, the speaker goes off,
         * SCO starts and the route becomes BLUETOOTH, because the Bluetooth branch is checked
         * before the wired one.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isBluetooth && !isHeadphone) {
                audioContext.connection?.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            } else if (isBluetooth) {
                audioContext.connection?.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
            } else {
                audioContext.connection?.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            }
        }
    }

    fun restoreAudioManager(audioContext: AudioContext) {
        audioContext.audioManager.stopBluetoothSco()
        audioContext.audioManager.mode = AudioManager.MODE_NORMAL
        audioContext.audioManager.isSpeakerphoneOn = false
    }

}
