/*
 * Runs the player audio setup again once, after a fixed pause.
 */
package jp.jalronix.sugar.view.player

import jp.jalronix.sugar.adapter.player.connection.media.AudioManagerUtil
import kotlinx.coroutines.delay

suspend fun ParticipantPlayerActivity.detectBluetoothSetup() {
    // 3秒待ってからプレイヤー用のオーディオ設定をやり直す
    delay(3000)
    // Does nothing if audioContext is null by the time the pause ends.
    audioContext?.run { AudioManagerUtil.setupForPlayer(this) }
}
