/*
 * Waits, then closes; cancelling the coroutine during the wait skips close().
 */
package jp.jalronix.sugar.view.player

import kotlinx.coroutines.delay

/**
 * 指定時間待ってからプレイヤーを自動終了する処理
 */
suspend fun ParticipantPlayerActivity.delayForceClose(delayMills: Long) {
    delay(delayMills)
    close()
}
