/*
 * Runs executeFollow, logging any Exception at debug level instead of passing it on.
 */
package jp.jalronix.sugar.view.player

import timber.log.Timber

suspend fun ParticipantPlayerActivity.runFollow() {
    try {
        executeFollow()
    } catch (e: Exception) {
        Timber.d(e)
    }
}
