/*
 * Holds the result of the OS notification permission check.
 */
package jp.jalronix.sugar.application.front

enum class OSNotificationPermission {
    GRANTED,
    NOT_DETERMINED,
    DENIED
}
