/*
 * Runs the scheduled newcomer job: it decodes the notification data from the job extras and posts
 * the notification at once.
 */
package jp.jalronix.sugar.view.notification.handler

import android.app.job.JobParameters
import android.app.job.JobService
import timber.log.Timber

internal class DelayNewComerNotificationJobService : JobService() {


    override fun onStartJob(params: JobParameters?): Boolean {
        Timber.d("onStartJob")
        val jobParameters = params?: run {
            Timber.w("parameter is null!")
            return false
        }

        val data = DelayNewComerNotificationJobServiceHelper().decodeNewComerNotificationData(jobParameters) ?: run {
            Timber.w("parameter not found!")
            return false
        }



        NotificationPresenter(this).notifyNewComerNotification(data)


        // False tells JobScheduler the work is already done, so jobFinished is never needed; a
        // null parameter or missing data ends the job the same way.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.d("onStopJob")
        return false
    }


}
