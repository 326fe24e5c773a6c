/*
 * Backs the screen for editing the user's own profile: on creation it loads the profile through
 * the repository on the injected dispatcher, fills the LiveData fields and keeps a snapshot of the
 * loaded values. Clicks are passed to the screen's Listener, and the values the screen picks come
 * back through the onNew… methods. Saving builds the current state, asks the listener to validate
 * it, then stores it through the builder and repository. Logout and withdrawal go through the
 * logout service. Every outcome is posted once on event, and processing is raised while a save,
 * logout or withdrawal runs.
 */
package jp.jalronix.sugar.view.mypage

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.Locale
import jp.jalronix.sugar.application.front.FrontServerLogoutService
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.livedata.default_
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MyProfileEditViewModel(
    private val profileRepository: ProfileRepository,
    private val profileValueBuilder: ProfileValueBuilder,
    private val logoutService: FrontServerLogoutService,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Implemented by the screen to open its pickers and confirmation dialogs; validate decides
     * whether a save goes ahead.
     */
    interface Listener {
        fun onRequestSelectPicture()
        fun onRequestSelectBirthday()
        fun onRequestSelectGender()
        fun onRequestSelectPrefecture()
        fun onRequestLogout()
        fun onRequestUnregistration()
        fun validate(state: MyProfileEditState): Boolean
    }

    private var listener: Listener? = null
    /**
     * Set only after a successful load, so calling isModified before that, or after a failed load,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var initialEditState: MyProfileEditState
    /**
     * Becomes true when the icon is removed and false again when a new image is picked; it is sent
     * as iconDelete on save.
     */
    private var isPhotoDelete: Boolean = false

    fun getListener(): Listener? = listener

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    // region アイコン画像
    private val _processing = MutableLiveData<Boolean>().default_(false)
    /**
     * True from the start of a save, logout or withdrawal until its coroutine ends, whether it
     * succeeds or fails.
     */
    val processing: LiveData<Boolean> = _processing

    private val _imageUri = MutableLiveData<Uri?>()
    /**
     * Each read of this getter builds a new mapped LiveData, so an observer should keep one
     * reference.
     */
    val imageUri: LiveData<Uri>
        get() = _imageUri.map {
            // A null URI, meaning no icon or a removed one, is shown as a fixed default icon.
            it ?: Uri.parse("https://storage.example/userIcon/special/EmptyIcon2.png")
        }
    // endregion

    // region ユーザ名
    val name = MutableLiveData<String>()
    // endregion

    // region 項目：生年月日
    private val _birthday = MutableLiveData<YearMonthDay?>()
    val birthday: LiveData<YearMonthDay?> = _birthday
    // endregion

    // region 項目：性別
    private val _gender = MutableLiveData<Gender?>()
    val gender: LiveData<Gender?> = _gender
    // endregion

    // region 項目：都道府県
    private val _prefecture = MutableLiveData<Prefecture?>()
    val prefecture: LiveData<Prefecture?> = _prefecture
    // endregion

    private val _isHidePrefecture = MutableLiveData<Boolean>()
    val isHidePrefecture: LiveData<Boolean> = _isHidePrefecture

    fun onIconClicked() {
        listener?.onRequestSelectPicture()
    }

    fun onBirthdayClicked() {
        listener?.onRequestSelectBirthday()
    }

    fun onGenderClicked() {
        listener?.onRequestSelectGender()
    }

    fun onPrefectureClicked() {
        listener?.onRequestSelectPrefecture()
    }

    fun onLogoutClicked() {
        listener?.onRequestLogout()
    }

    fun onUnregisterClicked() {
        listener?.onRequestUnregistration()
    }

    /**
     * Holds one result at a time; the screen calls consumeEvent after handling it so a new
     * observer does not receive it again.
     */
    private val _event = MutableLiveData<Event?>()
    val event: LiveData<Event?> = _event

    init {
        loadProfile()
    }

    fun consumeEvent() {
        _event.value = null
    }

    /**
     * Compares the loaded snapshot with the current fields through equals.
     */
    fun isModified(): Boolean = initialEditState != currentEditState()

    /**
     * Only a file-scheme URI counts as a new icon. For example, an icon loaded as an https URL
     * maps to null, so the existing icon is not sent again, while a picked local file is sent. A
     * null name becomes an empty string.
     */
    private fun currentEditState(): MyProfileEditState =
        MyProfileEditState(
            name = name.value ?: "",
            newIconUrl = _imageUri.value
                ?.takeIf { uri -> uri.scheme == "file" },
            iconDelete = isPhotoDelete,
            birthday = birthday.value,
            prefecture = prefecture.value,
            gender = gender.value
        )

    /**
     * The file for the previous pick is deleted before the new URI replaces it, and picking an
     * image also cancels any pending icon deletion.
     */
    fun onNewImage(uri: Uri) {
        viewModelScope.launch {
            withContext(dispatcher) {
                // Only a file-scheme image from an earlier pick is affected, and it is removed
                // from disk now.
                _imageUri.value?.let(::deleteTempImageFile)
            }
            isPhotoDelete = false
            _imageUri.value = uri
        }
    }

    /**
     * Non-file URIs are left alone, and any error from deleting is only logged at debug level.
     */
    private fun deleteTempImageFile(imageUri: Uri) {
        try {
            if (imageUri.scheme == "file")
                imageUri.toFile().delete()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Clearing the URI also makes imageUri fall back to the default icon.
     */
    fun onImageDeleted() {
        isPhotoDelete = true
        _imageUri.value = null
    }

    fun onNewGender(gender: Gender?) {
        _gender.value = gender
    }

    fun onNewPrefecture(prefecture: Prefecture?) {
        _prefecture.value = prefecture
    }

    fun onNewBirthday(birthday: YearMonthDay?) {
        _birthday.value = birthday
    }

    /**
     * Prefecture is shown only when the default locale equals Locale.JAPAN (ja_JP), so for example
     * both en_US and a bare ja locale hide it.
     */
    fun updateLocale() {
        _isHidePrefecture.value = Locale.getDefault() != Locale.JAPAN
    }

    /**
     * The fetch runs on the dispatcher, and the fields are set after it returns. On failure only
     * LoadProfileError is posted and the snapshot stays unset.
     */
    private fun loadProfile() {
        viewModelScope.launch {
            try {
                val myself = withContext(dispatcher) {
                    profileRepository.getMyself()
                }

                name.value = myself.profile.name
                _imageUri.value = myself.profile.icon?.let(Uri::parse)
                _birthday.value = myself.additionalInfo.birthday
                _gender.value = myself.additionalInfo.gender
                _prefecture.value = myself.additionalInfo.prefecture

                initialEditState = myself.toMyProfileEditState()
            } catch (e: Exception) {
                Timber.e(e)
                _event.value = Event.LoadProfileError(e)
            }
        }
    }

    /**
     * Does nothing when no listener is attached or when validation returns false.
     */
    fun requestSaveProfile() {
        val currentEditState = currentEditState()

        val validate = listener?.validate(currentEditState)
            ?: return

        if (validate) {
            saveProfile(currentEditState)
        }
    }

    /**
     * Builds and stores the value on the dispatcher, sending no social token, and processing is
     * reset after either outcome.
     */
    private fun saveProfile(state: MyProfileEditState) {
        viewModelScope.launch {
            _processing.value = true
            try {
                withContext(dispatcher) {
                    val value = profileValueBuilder
                        .source(
                            name = state.name,
                            iconUrl = state.newIconUrl,
                            iconDelete = state.iconDelete,
                            birthday = state.birthday,
                            prefecture = state.prefecture,
                            gender = state.gender,
                            socialToken = null
                        )
                        .build()
                    profileRepository.store(value)
                }
                _event.value = Event.SaveProfileSuccess
            } catch (e: Exception) {
                Timber.e(e)
                _event.value = Event.SaveProfileError(e)
            }
            _processing.value = false
        }
    }

    /**
     * Analytics are sent, and the user marked as guest, only after the logout call succeeds.
     */
    fun logout() {
        viewModelScope.launch {
            _processing.value = true
            try {
                withContext(dispatcher) {
                    logoutService.logout()
                }
                crossServiceAnalytics.sendEvent("done_logout", emptyMap<String, Any>())
                crossServiceAnalytics.setUserProfile("loginStatus", "guest")
                _event.value = Event.LogoutSuccess
            } catch (e: Exception) {
                Timber.e(e)
                _event.value = Event.LogoutError(e)
            }
            _processing.value = false
        }
    }

    /**
     * Works like logout but unregisters the account instead, and unlike the other error events
     * WithdrawError carries no exception.
     */
    fun withdraw() {
        viewModelScope.launch {
            _processing.value = true
            try {
                withContext(dispatcher) {
                    logoutService.unregister()
                }
                crossServiceAnalytics.sendEvent("done_unregister", emptyMap<String, Any>())
                crossServiceAnalytics.setUserProfile("loginStatus", "guest")
                _event.value = Event.WithdrawSuccess
            } catch (e: Exception) {
                Timber.e(e)
                _event.value = Event.WithdrawError
            }
            _processing.value = false
        }
    }

    /**
     * Ignores modelClass and always builds this ViewModel from the injected dependencies, so the
     * unchecked cast holds only when this type is requested.
     */
    class Factory(
        private val profileRepository: ProfileRepository,
        private val profileValueBuilder: ProfileValueBuilder,
        private val logoutService: FrontServerLogoutService,
        private val crossServiceAnalytics: CrossServiceAnalytics,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MyProfileEditViewModel(
                profileRepository = profileRepository,
                profileValueBuilder = profileValueBuilder,
                logoutService = logoutService,
                crossServiceAnalytics = crossServiceAnalytics,
                dispatcher = dispatcher
            ) as T
        }
    }
}
