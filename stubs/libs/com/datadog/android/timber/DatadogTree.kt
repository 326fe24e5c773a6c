// Stand-in for the Datadog Android SDK v1's Timber integration (com.datadoghq:dd-sdk-android-timber), which is not served.
package com.datadog.android.timber

import com.datadog.android.log.Logger

import timber.log.Timber

/** A Timber tree that hands every Timber log to a Datadog Logger, with Timber's tag as an attribute. */
class DatadogTree(private val logger: Logger) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, message, t, if (tag == null) emptyMap() else mapOf("tag" to tag))
    }
}
