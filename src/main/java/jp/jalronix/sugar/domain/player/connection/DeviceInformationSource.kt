/*
 * Supplies the device model string that VideoModeFactory checks when it picks the collaborator
 * resolution.
 */
package jp.jalronix.sugar.domain.player.connection

interface DeviceInformationSource {

    val model: String
}
