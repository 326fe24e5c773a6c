/*
 * Connection settings type that adds no members to WebRtcSetting.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.connection.WebRtcSetting

interface ConnectionSetting : WebRtcSetting
