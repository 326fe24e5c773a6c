/*
 * Holds English and Japanese variants of one Remote Config text string.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConfigTextJson(val en: String, val ja: String)
