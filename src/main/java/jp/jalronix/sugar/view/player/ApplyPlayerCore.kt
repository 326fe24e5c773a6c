/*
 * Replaces whatever player core the model held; nothing else is touched here.
 */
package jp.jalronix.sugar.view.player

import jp.jalronix.sugar.application.player.ParticipantPlayerCore

suspend fun ParticipantPlayerActivity.applyPlayerCore(newCore: ParticipantPlayerCore) {
    // モデルにプレイヤーコアをセット
    model.playerCore = newCore
}
