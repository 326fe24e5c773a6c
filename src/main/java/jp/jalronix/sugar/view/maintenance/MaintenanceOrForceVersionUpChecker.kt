/*
 * Polls ForceActionUseCase while the lifecycle owner is started. On the first non-null ForceAction
 * it opens CanNotContinueActivity and ends the loop. The observer registered in init calls start
 * on onStart and stop on onStop, and those two methods share only job. The observer removes itself
 * on onDestroy.
 */
package jp.jalronix.sugar.view.maintenance

import android.app.Application

import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import jp.jalronix.sugar.application.maintenance.ForceAction
import jp.jalronix.sugar.application.maintenance.ForceActionUseCase
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfig

import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MaintenanceOrForceVersionUpChecker(
    private val application: Application,
    private val lifecycleOwner: LifecycleOwner,
    private val forceActionUseCase: ForceActionUseCase
) {

    /**
     * Poll period in milliseconds, never below ten seconds: a FETCH_INTERVAL_SEC of 3 gives
     * max(10000, 3000) = 10000, and 60 gives 60000.
     */
    private val interval = max(10_000L, RemoteConfig.FETCH_INTERVAL_SEC * 1000L)
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = start()
            override fun onStop(owner: LifecycleOwner) = stop()
            override fun onDestroy(owner: LifecycleOwner) = owner.lifecycle.removeObserver(this)
        })
    }

    private fun start() {
        val job = job
        // A repeated onStart keeps the running loop instead of launching a second one.
        if (job != null && job.isActive) return
        this.job = lifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val forceAction = forceActionUseCase.loadForceAction()
                if (forceAction != null) {
                    goToCanNotContinue(forceAction)
                    break
                }
                // The first check runs at once on every start, and the wait only comes between
                // checks.
                delay(interval)
            }
        }
    }

    private fun stop() {
        job?.cancel()
        // Clearing job lets the next onStart launch a fresh loop.
        job = null
    }

    private fun goToCanNotContinue(forceAction: ForceAction) {
        // TaskStackBuilder marks the first intent to start a new task, which lets the application
        // context launch an activity.
        TaskStackBuilder.create(application)
            .addNextIntent(CanNotContinueActivity.create(application, forceAction))
            .startActivities()
    }
}
