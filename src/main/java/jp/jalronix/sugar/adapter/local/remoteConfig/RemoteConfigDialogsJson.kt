/*
 * Holds one dialog per language, under the JSON keys "en" and "ja".
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConfigDialogsJson(
    val en: RemoteConfigDialogImpl,
    val ja: RemoteConfigDialogImpl
)
