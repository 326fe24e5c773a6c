/*
 * Holds the extras key under which delayed newcomer notification JSON is stored.
 */
package jp.jalronix.sugar.view.notification.handler

internal object DelayNewComerNotificationJob {
    const val EXTRA_KEY: String = "newComer"
}
