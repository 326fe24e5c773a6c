/*
 * Exposes a DevicePermission through one read-only property.
 */
package jp.jalronix.sugar.domain.player

interface DevicePermissionSource {
    val permission: DevicePermission
}
