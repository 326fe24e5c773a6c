/*
 * Sealed root for notification payloads, each exposing an integer id.
 */
package jp.jalronix.sugar.view.notification.handler

sealed interface NotificationData {
    val toNotificationId : Int
}
