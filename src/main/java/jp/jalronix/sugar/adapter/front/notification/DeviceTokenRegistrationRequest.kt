/*
 * Request body pairing a device token with a method, "fcm" unless given.
 */
package jp.jalronix.sugar.adapter.front.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTokenRegistrationRequest(
        val token: String,
        val method: String = "fcm"
)
