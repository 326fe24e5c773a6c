/*
 * Builds an ExoPlayer for the bundled raw splash movie and wires its lifecycle to two callbacks.
 * The player is prepared here but starts playing only once it reports ready, just after onReady
 * runs. Reaching the end releases the player and then calls onComplete. A playback error also
 * calls onComplete, so the caller moves on in either case.
 */
package jp.jalronix.sugar.view.splash

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import jp.jalronix.sugar.R

object SplashMoviePlayerFactory {
    fun create(context: Context, onReady: () -> Unit, onComplete: () -> Unit): ExoPlayer {
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.splash_mov)
        val mediaItem = MediaItem.fromUri(uri)
        val source = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

        val player = ExoPlayer.Builder(context).build().apply {
            addListener(object : Player.Listener {
                @Deprecated("Deprecated in Java")
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            onReady()
                            // STATE_READY can be reported again, for example after buffering, so
                            // onReady may run more than once.
                            this@apply.playWhenReady = true
                        }
                        Player.STATE_ENDED -> {
                            // The player is released before onComplete, so the callback must not
                            // use this player afterwards.
                            release()
                            onComplete()
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    onComplete()
                }
            })

            setMediaSource(source)
            prepare()
        }
        return player
    }
}
