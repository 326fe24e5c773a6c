/*
 * Collects the name, icon and birthday for a new profile during registration and saves it. A
 * social profile, if given, prefills the name and icon. The view is reached through the Listener
 * for picture and date pickers and for validation, and learns the outcome through processing and
 * event. Next runs the listener's validate, then register, which builds and stores the profile on
 * the injected dispatcher, clears caches and deletes a local temp icon. A one-shot success or
 * error Event follows, which the view clears with consumeEvent.
 */
package jp.jalronix.sugar.view.registration.profile

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.front.account.toMethod
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.infrastructure.livedata.default_
import jp.jalronix.sugar.infrastructure.social.SocialProfile
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timber.log.Timber

class RegistrationEnterProfileViewModel(
    private val socialToken: SocialToken?,
    socialProfile: SocialProfile?,
    internal val profileRepository: ProfileRepository,
    internal val profileValueBuilder: ProfileValueBuilder,
    internal val cacheCleaner: CacheCleaner,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Gives every create call a new view model built from the same captured arguments, whatever
     * modelClass is asked for, so the unchecked cast only holds when this factory is used for this
     * class.
     */
    class Factory(
        private val socialToken: SocialToken?,
        private val socialProfile: SocialProfile?,
        private val profileRepository: ProfileRepository,
        private val profileValueBuilder: ProfileValueBuilder,
        private val cacheCleaner: CacheCleaner,
        private val crossServiceAnalytics: CrossServiceAnalytics,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RegistrationEnterProfileViewModel(
                socialToken = socialToken,
                socialProfile = socialProfile,
                profileRepository = profileRepository,
                profileValueBuilder = profileValueBuilder,
                cacheCleaner = cacheCleaner,
                crossServiceAnalytics = crossServiceAnalytics,
                dispatcher = dispatcher
            ) as T
        }
    }

    interface Listener {
        fun onRequestSelectPicture()
        fun onRequestSelectBirthday()
        /**
         * Its result alone decides whether onNextClicked registers; with no listener set nothing
         * is saved.
         */
        fun validate(name: String?, birthday: YearMonthDay?): Boolean
    }

    var listener: Listener? = null

    val inputName = MutableLiveData<String?>()

    private val _processing = MutableLiveData<Boolean>().default_(false)
    val processing: LiveData<Boolean>
        get() = _processing

    private val _imageUri = MutableLiveData<Uri?>()
    /**
     * A null URI, meaning no icon chosen, maps to one fixed remote icon, so picture passed to
     * register is a remote URL rather than null when this mapping is observed.
     */
    val imageUri: LiveData<Uri>
        get() = _imageUri.map { it ?: Uri.parse("https://storage.app.example/userIcon/special/EmptyIcon2.png") }

    private val _birthday = MutableLiveData<YearMonthDay?>()
    val birthday: LiveData<YearMonthDay?>
        get() = _birthday

    val showDebugSkipBirthday = MutableLiveData(false)
    val debugSkipBirthday = MutableLiveData(false)

    // Complete when a name is entered and the birthday lies in the past (or is skipped in debug)
    val completeInput: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(inputName) {
            value =
                (!it.isNullOrBlank()) && (birthday.value?.isBefore(LocalDate.now()) == true || debugSkipBirthday.value ?: false)
        }
        addSource(birthday) {
            value =
                !inputName.value.isNullOrBlank() && (it?.isBefore(LocalDate.now()) == true || debugSkipBirthday.value ?: false)
        }
        addSource(debugSkipBirthday) {
            value =
                !inputName.value.isNullOrBlank() && (birthday.value?.isBefore(LocalDate.now()) == true || debugSkipBirthday.value ?: false)
        }
    }

    /**
     * Holds one pending outcome until consumeEvent sets it back to null, so an observer that comes
     * back later does not handle the same result twice.
     */
    private val _event = MutableLiveData<Event?>()
    val event: LiveData<Event?>
        get() = _event

    init {
        // Without a social profile the name and icon start empty, and completeInput stays false
        // until a name is typed.
        if (socialProfile != null) {
            inputName.value = socialProfile.displayName
            _imageUri.value = socialProfile.pictureUrl
        }
    }

    fun onIconClicked() {
        listener?.onRequestSelectPicture()
    }

    fun onBirthdayClicked() {
        listener?.onRequestSelectBirthday()
    }

    fun onNextClicked() {
        val name = inputName.value
        val picture = imageUri.value
        val birthday = birthday.value
        if (listener?.validate(name = name, birthday = birthday) == true) {
            // Throws if validate accepted a null name, so register is never called without a name.
            checkNotNull(name)
            register(name = name, picture = picture, token = socialToken, birthday = birthday)
        }
    }

    fun consumeEvent() {
        _event.value = null
    }

    fun onNewImage(uri: Uri) {
        // The previous icon is deleted on the dispatcher before the new URI is stored. A remote or
        // prefilled URI is left alone by deleteTempImageFile.
        viewModelScope.launch {
            withContext(dispatcher) {
                _imageUri.value?.let {
                    deleteTempImageFile(it)
                }
            }
            _imageUri.value = uri
        }
    }

    private fun deleteTempImageFile(uri: Uri) {
        try {
            // Only file URIs point at local temp copies. Any failure is logged at debug level and
            // swallowed so that picking an image never fails.
            if (uri.scheme == "file") {
                // delete removes the file now, not when the process exits.
                uri.toFile().delete()
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    fun onNewBirthday(birthday: YearMonthDay?) {
        _birthday.value = birthday
    }

    private fun register(
        name: String,
        picture: Uri?,
        token: SocialToken?,
        birthday: YearMonthDay?
    ) {
        // processing is true for the whole save and is reset after both the success and error
        // paths. Store, cache clearing and temp file removal run in order on the dispatcher, so an
        // error in store skips the other two.
        viewModelScope.launch {
            _processing.value = true
            try {
                withContext(dispatcher) {
                    profileValueBuilder.source(
                        name = name,
                        iconUrl = picture,
                        iconDelete = false,
                        birthday = birthday,
                        prefecture = null,
                        gender = null,
                        socialToken = token
                    )
                        .build()
                        .let { builtResult -> profileRepository.store(value = builtResult) }
                    cacheCleaner.execute()
                    if (picture != null) {
                        deleteTempImageFile(picture)
                    }
                }
                // Registrations with no social token send no analytics.
                if (token != null) {
                    crossServiceAnalytics.sendEvent(
                        name = "done_registration",
                        values = mapOf("method" to token.toMethod.analyticsName)
                    )
                    crossServiceAnalytics.setUserProfile("loginStatus", token.toMethod.analyticsName)
                }
                _event.value = Event.SaveProfileSuccess
            } catch (e: Exception) {
                Timber.e(e)
                _event.value = Event.SaveProfileError(e)
            }
            _processing.value = false
        }
    }
}
