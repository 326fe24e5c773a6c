// Stand-in for the Datadog Android SDK v1 (com.datadoghq:dd-sdk-android), which is not served: the client credentials.
package com.datadog.android.core.configuration

/**
 * Who sends the logs: the client token and the environment, variant, RUM application and service they are tagged with.
 * The token may be null here (the app's configuration may lack one); then nothing is sent.
 */
data class Credentials(
    val clientToken: String?,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String?,
)
