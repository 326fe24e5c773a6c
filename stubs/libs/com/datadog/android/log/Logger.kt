// Stand-in for the Datadog Android SDK v1 (com.datadoghq:dd-sdk-android), which is not served: the logger.
package com.datadog.android.log

import android.util.Log

import com.datadog.android.Datadog

/** Writes each log to logcat and/or hands it to Datadog for sending, as its Builder set it. */
class Logger private constructor(
    private val logcatLogsEnabled: Boolean,
    private val datadogLogsEnabled: Boolean,
    private val datadogLogsMinPriority: Int,
) {
    internal fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        if (logcatLogsEnabled) {
            val tag = attributes["tag"]?.toString() ?: "Logger"
            Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
        if (datadogLogsEnabled && priority >= datadogLogsMinPriority) {
            Datadog.send(priority, message, throwable, attributes)
        }
    }

    class Builder {
        private var logcatLogsEnabled = false
        private var datadogLogsEnabled = true
        private var datadogLogsMinPriority = -1

        /** No network information is gathered in this stand-in, so the setting has no effect. */
        @Suppress("UNUSED_PARAMETER")
        fun setNetworkInfoEnabled(enabled: Boolean): Builder = this

        fun setLogcatLogsEnabled(enabled: Boolean): Builder = apply { logcatLogsEnabled = enabled }

        fun setDatadogLogsEnabled(enabled: Boolean): Builder = apply { datadogLogsEnabled = enabled }

        /** Logs below this android.util.Log priority are not sent; -1 sends all. */
        fun setDatadogLogsMinPriority(minPriority: Int): Builder = apply { datadogLogsMinPriority = minPriority }

        fun build(): Logger = Logger(logcatLogsEnabled, datadogLogsEnabled, datadogLogsMinPriority)
    }
}
