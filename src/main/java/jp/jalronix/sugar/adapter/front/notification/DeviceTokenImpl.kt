/*
 * Holds a device token string as a value-compared DeviceToken.
 */
package jp.jalronix.sugar.adapter.front.notification

import jp.jalronix.sugar.domain.front.notification.DeviceToken

data class DeviceTokenImpl(
        override val token: String
) : DeviceToken
