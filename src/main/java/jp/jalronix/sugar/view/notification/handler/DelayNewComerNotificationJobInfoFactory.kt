/*
 * Builds a JobScheduler JobInfo that later runs DelayNewComerNotificationJobService. The newcomer
 * data is turned into JSON with Moshi and stored under the shared extras key, where the service's
 * helper reads it back.
 */
package jp.jalronix.sugar.view.notification.handler

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.squareup.moshi.Moshi
import timber.log.Timber

internal class DelayNewComerNotificationJobInfoFactory(
    private val moshi: Moshi
) {
    private fun buildExtra(data: NewComerNotificationData): PersistableBundle {
        val extra = PersistableBundle()
        extra.putString(DelayNewComerNotificationJob.EXTRA_KEY, moshi.adapter(NewComerNotificationData::class.java).toJson(data))
        return extra
    }

    fun build(context: Context, data: NewComerNotificationData, delayMills: Long): JobInfo {
        Timber.d("$data, $delayMills")
        val componentName = ComponentName(context, DelayNewComerNotificationJobService::class.java)
        // The job id is the notification id, so scheduling again for the same profile replaces the
        // pending job rather than adding a second one.
        val builder = JobInfo.Builder(data.toNotificationId,componentName)
        builder.setPersisted(false)
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
        // Delay is in milliseconds; the job may run later than this, never sooner.
        builder.setMinimumLatency(delayMills)
        builder.setExtras(buildExtra(data))

        return builder.build()
    }


}
