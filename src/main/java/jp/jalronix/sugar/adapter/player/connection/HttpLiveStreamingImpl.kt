/*
 * Plays a live HLS stream through ExoPlayer, fetching media over a Cronet data source. start and
 * reload launch a main-dispatcher coroutine that retries until it can resolve the playlist URL and
 * build an HlsMediaSource. Then, under a lock on this object, it creates the player, prepares it
 * and hands it to the attached view, while stop releases the player. The started flag ties these
 * together: it is set before the suspension, rechecked afterwards, and ends the retry loop once
 * cleared. Changing quality drops the cached media source and reloads, and a player error
 * schedules a reload after one second.
 */
package jp.jalronix.sugar.adapter.player.connection

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.github.kittinunf.fuel.core.FuelError
import com.google.android.gms.net.CronetProviderInstaller
import com.karumi.weak.WeakReferenceDelegate
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import jp.jalronix.sugar.domain.HttpLiveStreamingUrl
import jp.jalronix.sugar.domain.player.HttpLiveStreaming
import jp.jalronix.sugar.domain.player.HttpLiveStreamingListener
import jp.jalronix.sugar.domain.player.MuteReason
import jp.jalronix.sugar.domain.player.view.HttpLiveStreamingReceiveView
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.hls.HlsStatusChecker
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.chromium.net.CronetEngine
import timber.log.Timber

/**
 * Registers itself as the player's listener in providePlayerIfNeed, so playback errors and state
 * changes arrive at onPlayerError and onPlayerStateChanged below.
 */
@Suppress("DEPRECATION")
class HttpLiveStreamingImpl(
    val url: HttpLiveStreamingUrl,
    val applicationContext: Context,
    private val coroutineScope: CoroutineScope
) : HttpLiveStreaming, Player.Listener {

    /**
     * Set to true on the first state change with playWhenReady; nothing shown here sets it back to
     * false.
     */
    override var connected: Boolean = false
        private set
    /**
     * Held through a weak reference, so this object does not keep the listener alive.
     */
    override var listener: HttpLiveStreamingListener? by WeakReferenceDelegate()
    override var quality: HttpLiveStreamingQuality = HttpLiveStreamingQuality.Source
        set(value) {
            // Assigning the current quality again is a no-op and does not trigger a reload.
            if (field == value) return
            field = value
            // Clearing the cache forces the next preparation to resolve a playlist URL for the new
            // quality instead of reusing the old source; reload then sets started, even if the
            // stream was stopped.
            cachedMediaSource = null
            reload(playerOnly = false)
        }

    private var attachingView: HttpLiveStreamingReceiveView? by WeakReferenceDelegate()

    private var player: ExoPlayer? = null
    /**
     * Built once on first use, so one Cronet engine and one single-thread executor serve every
     * media source and player this instance creates.
     */
    private val dataSourceFactory: CronetDataSource.Factory by lazy {
        val cronetEngine = CronetEngine.Builder(applicationContext)
            .setUserAgent("SUGAR")
            .enableQuic(true)
            .enableHttp2(true)
            .build()
        val executorService = Executors.newSingleThreadExecutor()
        val factory = CronetDataSource.Factory(cronetEngine, executorService).apply {
            // Both connect and read give up after 2,000 ms, after which the load error reaches the
            // HLS source's error policy.
            setConnectionTimeoutMs(TIMEOUT_MILLSEC)
            setReadTimeoutMs(TIMEOUT_MILLSEC)
            setUserAgent("SUGAR")
        }
        factory
    }

    private var started: Boolean = false
    override var isMuted: MuteReason? = null
        set(value) {
            // Only a change in reason reaches adjustAudioVolume; when no player exists yet,
            // providePlayerIfNeed applies the value on creation.
            if (field == value) return
            field = value
            adjustAudioVolume()
        }

    /**
     * Must run under the lock held by start or reload so that only one player is created; returns
     * early while a player exists.
     */
    private fun providePlayerIfNeed() {
        if (player != null) {
            return
        }

        // Arguments are min buffer, max buffer, buffer before first playback and buffer after a
        // rebuffer, giving 50,000, 50,000, 2,000 and 4,000 ms here.
        val loadControl: LoadControl =
            DefaultLoadControl
                .Builder()
                .setBufferDurationsMs(
                    MAX_BUFFER_ALWAYS_FILL * 1000,
                    MAX_BUFFER_ALWAYS_FILL * 1000,
                    MIN_BUFFER * 1000,
                    MIN_PLAYBACK_START_BUFFER * 1000
                )
                .build()
        val mediaSourceFactory =
            HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
        val player: ExoPlayer =
            ExoPlayer
                .Builder(applicationContext)
                .setLoadControl(loadControl)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()

        player.playWhenReady = true
        player.addListener(this)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_VOICE_COMMUNICATION)
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()
        // Passing false means ExoPlayer does not manage audio focus for this voice-communication
        // stream.
        player.setAudioAttributes(audioAttributes, false)

        this.player = player

        adjustAudioVolume()
    }

    /**
     * Runs on the IO dispatcher because HlsStatusChecker.check is called synchronously and may
     * block.
     */
    private suspend fun fetchAndParseHlsPlaylist(): String {
        return withContext(Dispatchers.IO) {
            // CMAF uses its fixed layout URL directly, while every other quality asks the checker
            // which chunklist URL to play.
            if (quality == HttpLiveStreamingQuality.CMAF) {
                url.cmafLayout
            } else {
                val status = HlsStatusChecker(playlistUrl = url.defaultLayout, quality = quality).check()
                status.chunklistUrl
            }
        }
    }

    /**
     * The first attempt runs without delay and each failed attempt waits RETRY_INTERVAL_MILLSEC
     * before the next. Returns null once started is cleared or the coroutine is cancelled.
     */
    private suspend fun prepareVideoSource(): HlsMediaSource? {
        var delayMillis = 0L
        while (started) {
            try {
                delay(delayMillis)
                return prepareVideoSourceExecute()
            } catch (e: CancellationException) {
                Timber.d(e, "cancel prepareVideoSource()")
                return null
            } catch (e: FuelError) {
                delayMillis = RETRY_INTERVAL_MILLSEC
                Timber.i("hls not ready.  retry after $RETRY_INTERVAL_MILLSEC mill seconds.")
            } catch (e: IOException) {
                delayMillis = RETRY_INTERVAL_MILLSEC
                Timber.i("hls not ready.  retry after $RETRY_INTERVAL_MILLSEC mill seconds.")
            } catch (e: Exception) {
                delayMillis = RETRY_INTERVAL_MILLSEC
                Timber.e(e, "failed to create HLS video source. retry after $RETRY_INTERVAL_MILLSEC mill seconds.")
            }
        }
        Timber.d("cancel prepareVideoSource()")
        return null
    }

    private var cachedMediaSource: HlsMediaSource? = null
    /**
     * The cached source survives reloads and player errors, and is cleared only by a quality
     * change.
     */
    private suspend fun prepareVideoSourceExecute(): HlsMediaSource {
        val cachedMediaSource = cachedMediaSource
        if (cachedMediaSource != null) {
            return cachedMediaSource
        }

        // Awaited before any network fetch; a failed install is logged and preparation continues
        // anyway.
        installCronetProvider()

        val hlsUrl = fetchAndParseHlsPlaylist()

        Timber.d("prepareVideoSource() > $hlsUrl")

        val mediaItem = MediaItem.fromUri(hlsUrl)

        val mediaSource =
            HlsMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(CustomErrorHandlePolicy())
                .createMediaSource(mediaItem)

        this.cachedMediaSource = mediaSource
        return mediaSource
    }

    private suspend fun installCronetProvider() {
        val task = CronetProviderInstaller.installProvider(applicationContext)
        // Both listeners resume with Unit, so this suspends until the install task completes and
        // never rethrows its failure.
        suspendCoroutine<Unit> { continuation ->
            task.addOnSuccessListener {
                continuation.resume(Unit)
            }
            task.addOnFailureListener { exception ->
                Timber.w(exception, "Google Play Services Not Available. HLS may not play.")
                continuation.resume(Unit)
            }
        }
    }

    override fun start() {
        // The check and the flag update share the lock so that two concurrent start calls cannot
        // both launch preparation.
        synchronized(this) {
            if (started) {
                return
            }
            started = true
        }
        coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("start()")
        ) {
            val mediaSource = prepareVideoSource() // ここでsuspendされるので排他した後にする
            synchronized(this@HttpLiveStreamingImpl) {
                // stop may have run while preparation was suspended; in that case the prepared
                // source is not attached to any player.
                if (!started) {
                    return@launch
                }

                if (mediaSource == null) {
                    // Clearing the flag lets a later start call attempt preparation again.
                    started = false
                    return@launch
                }

                providePlayerIfNeed()
                player?.setMediaSource(mediaSource)
                player?.prepare()
                reattachAttachReceiveView()
                adjustAudioVolume()
            }
        }
    }

    override fun stop() {
        synchronized(this) {
            if (!started) {
                return
            }
            started = false
            try {
                releasePlayer()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun reload(playerOnly: Boolean) {
        synchronized(this) {
            // Unlike start, sets the flag even when already started, so reload also works as a
            // restart after stop.
            started = true
        }
        coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("reload()")
        ) {
            val mediaSource = prepareVideoSource() // ここでsuspendされるので排他した後にする
            synchronized(this@HttpLiveStreamingImpl) {
                if (!started) {
                    return@launch
                }

                // Any existing player is discarded before a new one is built, so each reload ends
                // with a freshly created player.
                releasePlayer()
                if (mediaSource == null) {
                    started = false
                    return@launch
                }

                providePlayerIfNeed()
                player?.setMediaSource(mediaSource)
                player?.prepare()
                reattachAttachReceiveView()
                adjustAudioVolume()
            }
        }
    }

    private fun releasePlayer() {
        player?.stop()
        player?.release()
        // Detaches the view first so it does not keep a released player.
        val playerView = attachingView?.playerView
        playerView?.player = null
        this.player = null
    }

    override fun attachReceiveView(view: HttpLiveStreamingReceiveView) {
        attachingView = view
        // Binds at once if a player already exists; otherwise start or reload rebinds it after
        // creating the player.
        reattachAttachReceiveView()
    }

    private fun reattachAttachReceiveView() {
        // Reads attachingView and player only when the coroutine runs on the main thread, so it
        // binds whichever pair is current at that moment.
        coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("attachReceiveView()")
        ) {
            val view = attachingView ?: return@launch
            val player = player ?: return@launch

            view.playerView.player = player
        }
    }

    private fun adjustAudioVolume() {
        // Any non-null mute reason silences playback; volume is 0 or 1 with nothing in between.
        player?.volume = if (isMuted != null) 0f else 1f
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.e(error, "playerError! retry after $RETRY_INTERVAL_MILLSEC millSec")
        coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("attachReceiveView()")
        ) {
            delay(RETRY_INTERVAL_MILLSEC)
            // If stop clears started during the one-second wait, no reload happens;
            // cachedMediaSource is not cleared, so a reload reuses the existing source without
            // refetching the playlist.
            if (started) {
                reload(playerOnly = false)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // playWhenReady is set true when the player is created, so any state change on that player
        // reaches the code below.
        if (!playWhenReady) {
            return
        }
        connected = true
        listener?.hlsOnStartPlay(this)
    }

    /**
     * Used only for the media sources built in prepareVideoSourceExecute.
     */
    class CustomErrorHandlePolicy : LoadErrorHandlingPolicy {
        override fun getFallbackSelectionFor(
            fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
            loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
        ): LoadErrorHandlingPolicy.FallbackSelection? {
            return null // 他の音質に変えなくて良いので nullを返す
        }

        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            // Every failed load is retried after a fixed 1,000 ms, however many errors have
            // occurred.
            return RETRY_INTERVAL_MILLSEC
        }

        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            // Returns the smallest Int for every data type, so no positive minimum retry count is
            // required.
            return Int.MIN_VALUE
        }

    }

    companion object {

        private const val TIMEOUT_MILLSEC = 2_000
        private const val RETRY_INTERVAL_MILLSEC = 1_000L
        /**
         * The three buffer constants are in seconds and are multiplied by 1000 where passed to
         * DefaultLoadControl.
         */
        private const val MAX_BUFFER_ALWAYS_FILL: Int = 50
        private const val MIN_BUFFER: Int = 2
        private const val MIN_PLAYBACK_START_BUFFER: Int = 4

    }

}
