/*
 * Drives the participant side of a live player screen. It holds the current ParticipantPlayerCore
 * in a LiveData and derives the session, status, chat, thumbnail, heart, wager and tier streams
 * from it by mapping. Taps from the views arrive through click methods and the embedded view
 * listener objects, which either toggle private visibility LiveData or forward the request to the
 * single Listener. Guest sessions are sent to a follow prompt before the chat or mode panels open,
 * and closing mode forces the chat input shut and stops the chat-hide toggle from hiding chats. A
 * core must be set before any derived stream emits.
 */
package jp.jalronix.sugar.view.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.karumi.weak.WeakReferenceDelegate

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.application.player.ParticipantPlayerCore
import jp.jalronix.sugar.application.player.ParticipantPlayerStatus
import jp.jalronix.sugar.application.player.TierThresholdDataSource
import jp.jalronix.sugar.domain.AnonymousOtherSession
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.Artist
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.chat.ChatEntry
import jp.jalronix.sugar.infrastructure.livedata.default_
import jp.jalronix.sugar.view.player.artistDetail.ArtistDetailView
import jp.jalronix.sugar.view.player.chat.ChatInputView
import jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView
import jp.jalronix.sugar.view.player.heart.HeartView
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectView
import jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView
import jp.jalronix.sugar.view.player.wager.WagerButton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Factory supplies all three dependencies. artistRepository is used only to fetch the owner's
 * artist for the detail panel, and dispatcher is the context that fetch runs on.
 */
class ParticipantPlayerViewModel(
    private val artistRepository: ArtistRepository,
    private val configuration: Configuration,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Receives every request the view model does not handle itself. All calls go through
     * listener?., so when no listener is set each request is dropped without error.
     */
    interface Listener {
        fun onRequestChat(text: String)
        fun onRequestOpenChatMute(chat: ChatEntry)

        fun onRequestOpenSelectHlsQuality()

        fun onRequestClosePlayer()
        fun onRequestReload()

        fun onRequestOpenStore()
        fun onRequestFollow()
        fun onRequestShowYouNeedFollowToUseChat()
        fun onRequestShowYouNeedFollowToTalk()

        fun onRequestDeclineCurrentLotting()

        fun onRequestChangeMode(preferMode: ParticipantPlayerMode)
        fun onCloseModeSetting()
        fun onRequestGainCameraPermission()
        fun onRequestGainMicPermission()

        fun onCandySendRequest(amount: Int)

        fun onAcceptCall()
        fun onRejectCall()
    }

    /**
     * Plain flag for callers. Nothing in this class reads or writes it, and it is separate from
     * the closingMode LiveData.
     */
    var enteringClosingMode: Boolean = false

    var listener by WeakReferenceDelegate<Listener>()

    private val _playerCore = MutableLiveData<ParticipantPlayerCore>()
    /**
     * Reads return the LiveData's current value. Writes use setValue, so they must happen on the
     * main thread, and each non-null write re-runs every mapping built on _playerCore.
     */
    var playerCore: ParticipantPlayerCore?
        get() = _playerCore.value
        set(value) {
            // null keeps the current core
            if (value != null) {
                _playerCore.value = value
            }
        }

    /**
     * Every mapping on _playerCore stays empty until a core has been set at least once.
     */
    val session = _playerCore.map { it.session }

    val owner = session.map { it.owner }
    val myself = _playerCore.map { it.myself }

    /**
     * True for an AnonymousOtherSession. The chat and mode-setting clicks check it and ask the
     * listener to show a follow prompt instead of opening their panels.
     */
    val isGuestWatch = session.map { it is AnonymousOtherSession }

    private val _artist = MutableLiveData<Artist>()
    val artist get() = _artist as LiveData<Artist>

    /**
     * Seeded from each new core's playerStatus, but changePlayerStatus can overwrite it
     * afterwards, so whichever came last holds until the next core is set.
     */
    private val _playerStatus = MediatorLiveData<ParticipantPlayerStatus>().apply {
        addSource(_playerCore) {
            value = it.playerStatus
        }
    }
    val playerStatus get() = _playerStatus as LiveData<ParticipantPlayerStatus>
    /**
     * Uses postValue, so any thread may call it. Null is accepted, and the mappings below turn it
     * into their fallbacks.
     */
    fun changePlayerStatus(status: ParticipantPlayerStatus?) {
        _playerStatus.postValue(status)
    }

    /**
     * When the status is null, the two flags fall back to false, while hlsQuality and lotStatus
     * become null.
     */
    val canJoinWager = playerStatus.map { it?.canJoinWager ?: false }
    val hlsQuality = playerStatus.map { it?.hlsQuality }
    val wageredSession = playerStatus.map { it?.wageredSession ?: false }
    val lotStatus = playerStatus.map { it?.lotStatus }

    private val _closingMode = MutableLiveData<Boolean>().default_(false)
    val closingMode get() = _closingMode as LiveData<Boolean>
    /**
     * Uses setValue, so call it on the main thread. Once this is true, _showChatInput is forced to
     * false, and nothing in this class sets closing mode back.
     */
    fun moveToClosingMode() {
        _closingMode.value = true
    }

    private val _disconnected = MutableLiveData<Boolean>()
    val disconnected get() = _disconnected as LiveData<Boolean>
    /**
     * Only ever posts true, and no method here resets it.
     */
    fun setDisconnected() = _disconnected.postValue(true)

    val chatListViewDataStore = _playerCore.map { it.chatListViewDataStore }
    val thumbnailDataStore = _playerCore.map { it.thumbnailDataStore }
    val participantListViewDataStore = _playerCore.map { it.participantListViewDataStore }
    val heartViewDataStore = _playerCore.map { it.heartViewDataStore }
    val heartViewListener = object : HeartView.Listener {
        override fun onClickSendHeart() {
            playerCore?.sendHeart()
        }
    }
    val chatInputViewListener = object : ChatInputView.Listener {
        override fun onClickSendChat(text: String) {
            // The input is hidden before the text is checked, so even a blank send closes it, but
            // only non-blank text reaches onRequestChat.
            hideChatInput()
            if (!text.isNullOrBlank()) {
                listener?.onRequestChat(text)
            }
        }
    }

    val playerModeSelectViewListener = object : PlayerModeSelectView.Listener {
        override fun onRequestToggleCamera() {
            // Flips the camera choice on the core's setting, and does nothing when there is no
            // core or setting.
            playerCore?.setting?.let {
                it.useBackCamera = !it.useBackCamera
            }
        }

        override fun onRequestOpenSelectProfileImage() {
            // Always throws IllegalAccessException, so changing the profile image is not handled
            // while the player is running.
            throw IllegalAccessException("プレイヤー再生中の画像変更はサポートしていません")
        }

        override fun onRequestGainCameraPermission() {
            listener?.onRequestGainCameraPermission()
        }

        override fun onRequestGainMicPermission() {
            listener?.onRequestGainMicPermission()
        }

        override fun onChangeMode(preferMode: ParticipantPlayerMode) {
            // The listener is told first, and then the preview need is recomputed from
            // setting.preferMode as it stands after that call.
            listener?.onRequestChangeMode(preferMode)
            playerCore?.requireCameraPreview = isNeedPreview()
        }

        override fun onCloseModeSelect() {
            // The preview requirement is cleared before the selector is hidden and the listener is
            // notified.
            playerCore?.requireCameraPreview = false
            _showModeSelect.postValue(false)
            listener?.onCloseModeSetting()
        }
    }



    private val _hideChats = MutableLiveData(false)
    val hideChats get() = _hideChats as LiveData<Boolean>
    fun showChats() {
        _hideChats.postValue(false)
    }

    // the chat input is closed once closing mode starts
    private val _showChatInput = MediatorLiveData<Boolean>().apply {
        // Starts false. Once the mediator is active and closingMode has a value, the source
        // observer runs and forces false whenever closing mode is on.
        value = false
        addSource(closingMode) {
            if (it) {
                value = false
            }
        }
    }
    val showChatInput get() = _showChatInput as LiveData<Boolean>

    private val _showModeSelect = MutableLiveData(false)
    val showModeSelect get() = _showModeSelect as LiveData<Boolean>

    private val showPreview = MutableLiveData(false)

    val showDevicePermission = MutableLiveData(false)
    private val _showArtistDetail = MutableLiveData(false)
    val showArtistDetail get() = _showArtistDetail as LiveData<Boolean>

    val artistDetailViewListener = object : ArtistDetailView.Listener {
        override fun onClickClose() {
            _showArtistDetail.postValue(false)
        }
    }

    private val _processFollowing = MutableLiveData(false)
    val processFollowing get() = _processFollowing as LiveData<Boolean>

    val showCallingView = MutableLiveData(false)
    val callingViewListener = object : PlayerIncomingCallView.Listener {
        override fun onAccept() {
            listener?.onAcceptCall()
        }

        override fun onReject() {
            listener?.onRejectCall()
        }
    }

    private val _showDeclineCurrentLotting = MutableLiveData(false)
    fun setupDeclineCurrentLottingButton() {
        // The decline button is visible only when configuration.isDebug is set. This uses
        // setValue, so it needs the main thread.
        _showDeclineCurrentLotting.value = configuration.isDebug
    }

    fun onClickToggleHideChats() {
        // Example: with chats shown, no input and no closing mode, it posts true (hide). If chats
        // are already hidden, or the chat input is open, or closing mode is on, it posts false.
        val hideChats = hideChats.value ?: false
        val showChatInput = showChatInput.value ?: false
        val closingMode = closingMode.value ?: false
        _hideChats.postValue(!hideChats && !showChatInput && !closingMode)
    }

    fun onClickShowArtistDetail() {
        val coroutineScope = viewModelScope
        coroutineScope.launch {

            // The artist is fetched only while _artist is empty, so after one successful load
            // later taps reuse the cached value.
            if (_artist.value == null) {
                owner.value?.id.let {
                    if (it == null) {
                        Timber.e(IllegalStateException("owner not found."))
                    } else {
                        try {
                            // The repository call runs on dispatcher, and the result is assigned
                            // back in viewModelScope's context.
                            val artist = withContext(dispatcher) {
                                val response = artistRepository.get(it)
                                return@withContext response.artist
                            }
                            _artist.value = artist
                        } catch (exception: Exception) {
                            Timber.e(exception)
                        }

                    }

                }
            }

            // Runs whether or not the fetch succeeded, and also closes the chat input, so the
            // artist panel and the input are not open together.
            _showArtistDetail.postValue(true)
            hideChatInput()
        }
    }

    /**
     * Example: WatchOnly gives false. Any other mode gives true, and so does a missing core or
     * setting, because null is not equal to WatchOnly.
     */
    private fun isNeedPreview(): Boolean {
        val preferMode = playerCore?.setting?.preferMode
        return preferMode != ParticipantPlayerMode.WatchOnly
    }

    fun onClickShowChatInput() {
        if (isGuestWatch.value == true) {
            listener?.onRequestShowYouNeedFollowToUseChat()
            return
        }
        _showChatInput.postValue(true)
    }

    fun updateTalkingStatusToPreviewView(talking: Boolean) {
        Timber.d("talking --> ${talking}")
        // Drives the private showPreview flag. It is posted, so any thread may report talking
        // changes.
        showPreview.postValue(talking)
    }

    fun onClickShowModeSetting() {
        if (isGuestWatch.value == true) {
            listener?.onRequestShowYouNeedFollowToTalk()
            return
        }
        // The preview requirement is set from the current mode before the selector is shown,
        // matching what onChangeMode and onCloseModeSelect keep up to date.
        playerCore?.requireCameraPreview = isNeedPreview()
        _showModeSelect.postValue(true)
    }

    fun onClickSelectHlsQuality() {
        hideChatInput()
        listener?.onRequestOpenSelectHlsQuality()
    }

    fun onClickClosePlayer() {
        hideChatInput()
        listener?.onRequestClosePlayer()
    }

    fun onClickReload() {
        hideChatInput()
        listener?.onRequestReload()
    }


    val showDeclineCurrentLotting get() = _showDeclineCurrentLotting as LiveData<Boolean>
    fun onClickDeclineCurrentLotting() {
        listener?.onRequestDeclineCurrentLotting()
    }

    fun onClickOpenStore() {
        listener?.onRequestOpenStore()
    }

    fun hideChatInput() {
        // Posted rather than set, so several click handlers on any thread can close the input. A
        // show posted just before it is overridden, because the last post wins.
        _showChatInput.postValue(false)
    }

    fun onClickFollowButton() {
        listener?.onRequestFollow()
    }

    fun getOwnerId(): UserId? {
        // Returns null while owner holds no value, for example before a core is set.
        return owner.value?.id
    }

    val devicePermissionListener = object : ParticipantPlayerDevicePermissionView.Listener {
        override fun onCloseDevicePermission() {
            // Closing the permission panel resets preferMode to WatchOnly when a core and setting
            // exist, and then hides the panel.
            playerCore?.setting?.let {
                it.preferMode = ParticipantPlayerMode.WatchOnly
            }
            showDevicePermission.postValue(false)
        }

        override fun onRequestGainCameraPermission() {
            listener?.onRequestGainCameraPermission()
        }

        override fun onRequestGainMicPermission() {
            listener?.onRequestGainMicPermission()
        }
    }

    val wageredCandyDataSource  = _playerCore.map { it.wageredCandyDataSource }

    val wagerButtonListener = object : WagerButton.Listener {
        override fun onCandySendRequest(amount: Int) {
            listener?.onCandySendRequest(amount)
        }
    }

    /**
     * The store is cast when the mapping runs, which throws ClassCastException if it is not a
     * TierThresholdDataSource.
     */
    val tierThresholdDataSource = _playerCore.map { it.tierThresholdDataStore as TierThresholdDataSource }

    override fun onCleared() {
        super.onCleared()
        playerCore = null
    }

    class Factory(
        private val artistRepository: ArtistRepository,
        private val configuration: Configuration,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory()
    {
        /**
         * modelClass is not read. Every call builds a new ParticipantPlayerViewModel from the
         * factory's three dependencies.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ParticipantPlayerViewModel(artistRepository, configuration, dispatcher) as T
        }
    }
}
