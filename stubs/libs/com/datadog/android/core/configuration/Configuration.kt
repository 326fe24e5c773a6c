// Stand-in for the Datadog Android SDK v1 (com.datadoghq:dd-sdk-android), which is not served: the feature configuration.
package com.datadog.android.core.configuration

/** Which features are on. Only logs have an effect in this stand-in; traces, crash reports and RUM are kept as set. */
class Configuration private constructor(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
) {
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean,
    ) {
        fun build(): Configuration = Configuration(logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled)
    }
}
