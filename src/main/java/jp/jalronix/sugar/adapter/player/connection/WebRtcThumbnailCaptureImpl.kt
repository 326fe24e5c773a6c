/*
 * Periodically pulls a thumbnail from the current video source on a coroutine timer and passes it
 * to the listener. The setting setter is the only place that starts the timer, so construction
 * alone launches nothing. The loop runs on Dispatchers.Default and reads listener, videoSource and
 * setting on each tick, so changes to those take effect without a restart. SUSPEND maps to no
 * interval, so no loop runs.
 */
package jp.jalronix.sugar.adapter.player.connection

import java.util.concurrent.CancellationException
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoSource
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCapture
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureInterval
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class WebRtcThumbnailCaptureImpl(
    initialSetting: ThumbnailCaptureSetting,
    private val coroutineScope: CoroutineScope
) : WebRtcThumbnailCapture {

    override var listener: WebRtcThumbnailCaptureListener? = null

    override var setting: ThumbnailCaptureSetting = initialSetting
        set(value) {
            val current = field
            field = value
            // The timer is cancelled only when the interval changes, so reassigning the same
            // interval leaves it running and start() then returns early; for example, NORMAL to
            // REDUCE stops the loop and relaunches it at 2000 ms, while any change to SUSPEND
            // stops it without a restart.
            if (current.captureInterval != value.captureInterval) {
                stop()
            }
            if (value.captureInterval != WebRtcThumbnailCaptureInterval.SUSPEND) {
                start()
            }
        }

    override var videoSource: VideoSource? = null

    private var timer: Job? = null

    private fun getToInterval(captureInterval: WebRtcThumbnailCaptureInterval): Long? = when (captureInterval) {
        WebRtcThumbnailCaptureInterval.SUSPEND -> null
        WebRtcThumbnailCaptureInterval.REDUCE -> 2000L
        // Integer division gives 1000 / 6 = 166 ms per tick.
        WebRtcThumbnailCaptureInterval.NORMAL -> 1_000L / 6L //6fps
    }

    private fun start() {
        // This guard keeps a second loop from being launched while one is already running.
        if (timer != null) return
        val toInterval = getToInterval(setting.captureInterval) ?: return
        Timber.d("capture: start($toInterval)")
        timer = coroutineScope.launch(Dispatchers.Default) {
            while (isActive) {
                try {
                    // The delay comes first, so the first thumbnail arrives one full interval
                    // after start.
                    delay(toInterval)
                    if (listener == null) continue
                    val source = videoSource ?: continue
                    val thumbnail = source.thumbnail(setting.size) ?: continue
                    listener?.webRtcThumbnailCapture(this@WebRtcThumbnailCaptureImpl, thumbnail)
                } catch (e: CancellationException) {
                    break
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun stop() {
        timer?.cancel()
        timer = null
        Timber.d("capture: stop()")
    }
}
