/*
 * Loads the current user's birthday from the profile repository as soon as the view model is
 * created. It checks each new birthday against today's date and saves it by rebuilding the fetched
 * profile through the value builder. Each private mutable LiveData is exposed to the view as a
 * read-only LiveData. Repository calls run on the injected dispatcher, and the results are written
 * back in viewModelScope. Load errors and save results stay set until the view calls the matching
 * consume method, which resets them to null.
 */
package jp.jalronix.sugar.view.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.infrastructure.Result
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timber.log.Timber

class EditBirthdayViewModel(
    private val profileRepository: ProfileRepository,
    private val profileValueBuilder: ProfileValueBuilder,
    private val dispatcher: CoroutineDispatcher
) :
    ViewModel() {

    private val _birthday = MutableLiveData<YearMonthDay>()
    val birthday: LiveData<YearMonthDay>
        get() = _birthday

    /**
     * Holds a string resource id for the alert title while the birthday is invalid, and null while
     * it is valid.
     */
    private val _birthdayError = MutableLiveData<Int>()
    val birthdayError: LiveData<Int>
        get() = _birthdayError

    private val _loadError = MutableLiveData<Exception>()
    val loadError: LiveData<Exception>
        get() = _loadError

    fun consumeLoadError() {
        _loadError.value = null
    }

    /**
     * Starts false and becomes true only once updateBirthDay accepts a birthday.
     */
    private val _completeInput = MutableLiveData(false)
    val completeInput: LiveData<Boolean>
        get() = _completeInput

    /**
     * Stops a second tap on save from starting a new save while one is still running.
     */
    private val _processing = MutableLiveData(false)
    val processing: LiveData<Boolean>
        get() = _processing

    private val _saveResult = MutableLiveData<Result<Unit>>()
    val saveResult: LiveData<Result<Unit>>
        get() = _saveResult

    fun consumeSaveResult() {
        _saveResult.value = null
    }

    init {
        loadProfile()
    }

    private fun loadProfile() {
        viewModelScope.launch {
            try {
                // The read runs on the injected dispatcher, and the LiveData writes below happen
                // back in viewModelScope's context.
                val birthday = withContext(dispatcher) {
                    profileRepository.getMyself().additionalInfo.birthday
                }
                // If the profile has no birthday, the fields keep their defaults, so completeInput
                // stays false.
                if (birthday != null) {
                    updateBirthDay(birthday)
                }
            } catch (e: Exception) {
                _loadError.value = e
            }
        }
    }

    fun updateBirthDay(birthday: YearMonthDay) {
        _birthday.value = birthday
        // A birthday is only valid if it lies before today
        val valid = birthday.isBefore(LocalDate.now())
        // A rejected birthday is still stored in _birthday, so the view can show it next to the
        // error.
        _birthdayError.value = if (valid) null else R.string.profileEdit_invalidateBirthdayAlert_title
        _completeInput.value = valid
    }

    /**
     * The view sets this to open its date picker; while it is null, birthday clicks do nothing.
     */
    var listener: (() -> Unit)? = null

    fun onBirthdayClicked() {
        listener?.invoke()
    }

    fun onSaveClicked() {
        // If no birthday has been set, save does nothing.
        val birthday = _birthday.value ?: return
        if (_processing.value == true) {
            return
        }
        _processing.value = true
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    // Fetches the profile again right before the write, then stores it with the
                    // new birthday.
                    profileRepository.getMyself().let {
                        val profile = profileValueBuilder.source(it)
                            .withBirthday(birthday)
                            .build()
                        profileRepository.store(profile)
                    }
                }
                _saveResult.value = Result.Success(Unit)
            } catch (e: Exception) {
                Timber.d(e, "onSaveClicked()")
                _saveResult.value = Result.Error(e)
            } finally {
                // Runs in finally, so processing is cleared on both success and failure and later
                // saves are not blocked.
                _processing.value = false
            }
        }
    }

    class Factory(
        private val profileRepository: ProfileRepository,
        private val profileValueBuilder: ProfileValueBuilder,
        private val dispatcher: CoroutineDispatcher
    ) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds this view model, so the unchecked cast relies on
         * callers asking only for EditBirthdayViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EditBirthdayViewModel(
                profileRepository = profileRepository,
                profileValueBuilder = profileValueBuilder,
                dispatcher = dispatcher
            ) as T
        }

    }

}
