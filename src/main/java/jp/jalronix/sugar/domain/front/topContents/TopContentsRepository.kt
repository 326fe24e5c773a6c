/*
 * Loads the top contents; the suspend call may return null instead of contents.
 */
package jp.jalronix.sugar.domain.front.topContents

interface TopContentsRepository {
    suspend fun get(): TopContents?
}
