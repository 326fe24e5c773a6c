// Stand-in for the Datadog Android SDK v1 (com.datadoghq:dd-sdk-android), which is not served: the tracking consent.
package com.datadog.android.privacy

/** Whether the user lets the app send its logs to the monitoring service. */
enum class TrackingConsent {
    GRANTED,
    NOT_GRANTED,
}
