/*
 * Marks the chat-list guideline so it is laid out again on the next pass.
 */
package jp.jalronix.sugar.view.player

/**
 * キーボードの表示状態が変わった時にチャットリストのガイドラインを再レイアウトする
 */
suspend fun ParticipantPlayerActivity.visibleKeyboardChange() {
    binding.chatListGuideline.forceLayout()
}
