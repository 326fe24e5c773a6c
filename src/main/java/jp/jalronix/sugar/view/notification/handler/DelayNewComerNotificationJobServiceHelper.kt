/*
 * Reads the newcomer notification JSON back out of job extras, using the Moshi instance from Koin.
 */
package jp.jalronix.sugar.view.notification.handler

import android.app.job.JobParameters
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DelayNewComerNotificationJobServiceHelper : KoinComponent {

    private val moshi : Moshi by inject()

    fun decodeNewComerNotificationData(params: JobParameters) : NewComerNotificationData? {
        // Gives null when the extra is absent or when the stored JSON decodes to null.
        return moshi.adapter(NewComerNotificationData::class.java).fromJson(params.extras.getString(DelayNewComerNotificationJob.EXTRA_KEY)?:return null)

    }
}
