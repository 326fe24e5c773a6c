/*
 * Value class for camera and microphone authorization; being a data class gives it equality and
 * copy.
 */
package jp.jalronix.sugar.domain.player

data class DevicePermission(val isCameraAuthorized: Boolean, val isMicAuthorized: Boolean)
