/*
 * Base read-only state of a player: whether camera and mic are enabled, device permissions, the
 * back-camera choice, and whether the server lacks collaboration support.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.player.DevicePermission

interface PlayerStatus {
    val enableCamera: Boolean
    val enableMic: Boolean

    /**
     * カメラとマイクの権限
     */
    val devicePermission: DevicePermission
    /**
     * 背面カメラを使用するかどうか
     */
    val useBackCamera: Boolean

    /**
     * サーバーがコラボレーションモードに対応していないかどうか
     */
    val serverNotSupportCollaborationMode: Boolean
}
