/*
 * Helpers for the Fuel HTTP client: optional Basic authentication, curl-style debug logging, and
 * setup of a FuelManager's timeout and User-Agent.
 */
package jp.jalronix.sugar.infrastructure.net

import android.content.Context
import android.os.Build

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.extensions.authentication
import com.github.kittinunf.fuel.core.extensions.cUrlString

import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.infrastructure.android.ContextUtil

import timber.log.Timber

private const val DEFAULT_TIMEOUT: Int = 60_000

/**
 * With no credentials the request is returned unchanged; otherwise Basic authentication is added.
 */
fun Request.authenticateOpt(auth: BasicAuthenticate?): Request {
    auth ?: return this
    return this.authentication().basic(auth.id, auth.password)
}

fun Request.debugLog(tree: Timber.Tree): Request {
    tree.d(this.cUrlString())
    return this
}

/**
 * アプリ独自の設定を適用する
 */
fun applySugarSettings(context: Context, target: FuelManager = FuelManager.instance) {
    target.timeoutInMillisecond = DEFAULT_TIMEOUT
    val contextUtil = ContextUtil(context)
    val versionName = contextUtil.getVersionName()
    val userAgentInfo = "${context.packageName}; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}"
    // This replaces the whole baseHeaders map, dropping any base headers set earlier. The value
    // reads as "label/version (package; Android release; model)".
    target.baseHeaders = mapOf(
        "User-Agent" to "${context.getString(context.applicationInfo.labelRes)}/${versionName} (${userAgentInfo})"
    )
}
