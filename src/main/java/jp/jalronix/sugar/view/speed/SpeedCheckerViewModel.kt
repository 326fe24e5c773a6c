/*
 * Runs a network speed check through SpeedCheckUseCase as soon as the view model is created and
 * keeps the outcome in one private State. Every public LiveData is a map over that state, so
 * processing, error, rank, title, description and specs always agree with each other. The values
 * that exist only on Success are null while a check runs and after a failure. A recheck goes
 * through the same launch path, which does nothing while an earlier check is still active. Taps on
 * the improvement link are forwarded to a listener that the UI assigns.
 */
package jp.jalronix.sugar.view.speed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.speed.SpeedCheckUseCase
import jp.jalronix.sugar.domain.speed.SpeedTestRank
import jp.jalronix.sugar.domain.speed.SpeedTestSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SpeedCheckerViewModel(
    private val application: Application,
    private val speedCheckUseCase: SpeedCheckUseCase
) : ViewModel() {

    /**
     * Starts as Processing so observers see a loading state before the coroutine launched from
     * init has set anything.
     */
    private val state = MutableLiveData<State>(State.Processing)

    val processing: LiveData<Boolean> = state.map { it is State.Processing }

    val hasError: LiveData<Boolean> = state.map { it is State.Error }

    val rank: LiveData<String?> = state.map {
        if (it is State.Success) {
            it.result.rank.name
        } else null
    }

    /**
     * Picks one of twelve strings, first by whether the result was measured over Wi-Fi and then by
     * rank; for example, withWifi = true with rank B gives the useWifi B title. Because the when
     * is used as a value it must cover every rank, so adding a rank needs a branch here and in
     * description.
     */
    val title: LiveData<String?> = state.map {
        if (it is State.Success) {
            val res = if (it.result.withWifi) {
                when (it.result.rank) {
                    SpeedTestRank.S -> R.string.speedTest_diagnosis_useWifi_result_s_titleText
                    SpeedTestRank.A -> R.string.speedTest_diagnosis_useWifi_result_a_titleText
                    SpeedTestRank.B -> R.string.speedTest_diagnosis_useWifi_result_b_titleText
                    SpeedTestRank.C -> R.string.speedTest_diagnosis_useWifi_result_c_titleText
                    SpeedTestRank.D -> R.string.speedTest_diagnosis_useWifi_result_d_titleText
                    SpeedTestRank.E -> R.string.speedTest_diagnosis_useWifi_result_e_titleText
                }
            } else {
                when (it.result.rank) {
                    SpeedTestRank.S -> R.string.speedTest_diagnosis_result_s_titleText
                    SpeedTestRank.A -> R.string.speedTest_diagnosis_result_a_titleText
                    SpeedTestRank.B -> R.string.speedTest_diagnosis_result_b_titleText
                    SpeedTestRank.C -> R.string.speedTest_diagnosis_result_c_titleText
                    SpeedTestRank.D -> R.string.speedTest_diagnosis_result_d_titleText
                    SpeedTestRank.E -> R.string.speedTest_diagnosis_result_e_titleText
                }
            }
            // Resolved through the application context, so the text is produced without any view.
            application.getString(res)
        } else null
    }

    val description: LiveData<String?> = state.map {
        if (it is State.Success) {
            val res = if (it.result.withWifi) {
                when (it.result.rank) {
                    SpeedTestRank.S -> R.string.speedTest_diagnosis_useWifi_result_s_descriptionText
                    SpeedTestRank.A -> R.string.speedTest_diagnosis_useWifi_result_a_descriptionText
                    SpeedTestRank.B -> R.string.speedTest_diagnosis_useWifi_result_b_descriptionText
                    SpeedTestRank.C -> R.string.speedTest_diagnosis_useWifi_result_c_descriptionText
                    SpeedTestRank.D -> R.string.speedTest_diagnosis_useWifi_result_d_descriptionText
                    SpeedTestRank.E -> R.string.speedTest_diagnosis_useWifi_result_e_descriptionText
                }
            } else {
                when (it.result.rank) {
                    SpeedTestRank.S -> R.string.speedTest_diagnosis_result_s_descriptionText
                    SpeedTestRank.A -> R.string.speedTest_diagnosis_result_a_descriptionText
                    SpeedTestRank.B -> R.string.speedTest_diagnosis_result_b_descriptionText
                    SpeedTestRank.C -> R.string.speedTest_diagnosis_result_c_descriptionText
                    SpeedTestRank.D -> R.string.speedTest_diagnosis_result_d_descriptionText
                    SpeedTestRank.E -> R.string.speedTest_diagnosis_result_e_descriptionText
                }
            }
            application.getString(res)
        } else null
    }

    val specs: LiveData<List<SpeedTestSpec>?> = state.map {
        if (it is State.Success) {
            it.result.specs
        } else null
    }

    /**
     * Assigned by the hosting UI; while it is null, onHowToImproveClicked does nothing.
     */
    var howToImproveClickListener: (() -> Unit)? = null

    private var job: Job? = null

    init {
        speedCheck()
    }

    /**
     * If a job exists and is still active, this returns at once, so repeated recheck taps during a
     * run start nothing new. Otherwise it launches in viewModelScope, and the state moves from
     * Processing to either Success with the result or Error with the thrown exception, which is
     * also logged.
     */
    private fun speedCheck() {
        job?.let {
            if (it.isActive) return
        }
        job = viewModelScope.launch {
            // Resetting to Processing on a recheck clears the previous Success or Error, so rank,
            // title, description and specs turn back to null until the new result arrives.
            state.value = State.Processing
            try {
                val result = speedCheckUseCase.check()
                state.value = State.Success(result)
            } catch (e: Exception) {
                Timber.e(e)
                state.value = State.Error(e)
            }
        }
    }

    fun onHowToImproveClicked() {
        howToImproveClickListener?.invoke()
    }

    fun onRecheckClicked() {
        speedCheck()
    }

    /**
     * Returns a SpeedCheckerViewModel built from the given application and use case whatever
     * modelClass is requested, cast unchecked to T.
     */
    class Factory(
        private val application: Application,
        private val speedCheckUseCase: SpeedCheckUseCase
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SpeedCheckerViewModel(
                application,
                speedCheckUseCase
            ) as T
        }
    }
}
