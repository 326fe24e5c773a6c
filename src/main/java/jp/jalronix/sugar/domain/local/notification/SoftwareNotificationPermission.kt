/*
 * Three notification permission modes, deny, push and callkit, with ordinals 0 to 2.
 */
package jp.jalronix.sugar.domain.local.notification

enum class SoftwareNotificationPermission {
    deny,
    push,
    callkit
}
