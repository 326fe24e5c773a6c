// Stand-in for the Datadog Android SDK v1 (com.datadoghq:dd-sdk-android), which is not served. There is no monitoring
// service here: the logs that the SDK would upload go to android.util.Log under the tag "Datadog", and only while the
// tracking consent is GRANTED.
package com.datadog.android

import android.content.Context
import android.util.Log

import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

/** The SDK's entry point: the credentials, configuration, consent and user that the loggers send with. */
object Datadog {
    private var credentials: Credentials? = null
    private var configuration: Configuration? = null
    private var userId: String? = null

    /** The consent last given to initialize or setTrackingConsent; NOT_GRANTED before either. */
    @Volatile
    internal var trackingConsent: TrackingConsent = TrackingConsent.NOT_GRANTED
        private set

    @JvmStatic
    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent,
    ) {
        synchronized(this) {
            // As in the SDK, a second initialisation is ignored.
            if (this.credentials != null) return
            this.credentials = credentials
            this.configuration = configuration
            this.trackingConsent = trackingConsent
        }
    }

    @JvmStatic
    fun setTrackingConsent(consent: TrackingConsent) {
        trackingConsent = consent
    }

    @JvmStatic
    fun setUserInfo(id: String) {
        userId = id
    }

    /**
     * What the SDK would upload: a log that passed its logger's filters. Sent only when initialised with a client token
     * and logs on, and while consent is given.
     */
    internal fun send(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        val credentials: Credentials
        val userId: String?
        synchronized(this) {
            credentials = this.credentials ?: return
            if (credentials.clientToken.isNullOrEmpty()) return
            if (configuration?.logsEnabled != true) return
            userId = this.userId
        }
        if (trackingConsent != TrackingConsent.GRANTED) return
        val tags = buildString {
            append("env:").append(credentials.envName).append(" variant:").append(credentials.variant)
            credentials.serviceName?.let { append(" service:").append(it) }
            userId?.let { append(" usr.id:").append(it) }
            attributes.forEach { (key, value) -> append(' ').append(key).append(':').append(value) }
        }
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, "Datadog", "[$tags] $text")
    }
}
