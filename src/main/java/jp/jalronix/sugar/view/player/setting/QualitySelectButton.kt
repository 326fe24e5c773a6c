/*
 * Image button that shows an icon for the current streaming quality. Assigning quality redraws the
 * icon, and in layout preview every constructor starts it at Source so the editor has an image to
 * show.
 */
package jp.jalronix.sugar.view.player.setting

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

class QualitySelectButton : AppCompatImageButton {

    var quality: HttpLiveStreamingQuality? = null
        set(value) {
            // Assigning the current value again returns early, so the image resource is reset only
            // on a real change.
            if (field == value) {
                return
            }
            field = value
            applyQuality()
        }

    constructor(context: Context) : super(context, null) {
        if (isInEditMode) {
            quality = HttpLiveStreamingQuality.Source
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) {
            quality = HttpLiveStreamingQuality.Source
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            quality = HttpLiveStreamingQuality.Source
        }
    }

    /**
     * Maps each quality to its drawable. Null sets no resource and keeps whatever image is already
     * shown; for example, clearing quality after Low still leaves the low icon.
     */
    private fun applyQuality() {
        when (quality) {
            HttpLiveStreamingQuality.CMAF -> {
                setImageResource(R.drawable.player_quality_cmaf)
            }
            HttpLiveStreamingQuality.Source -> {
                setImageResource(R.drawable.player_quality_high)
            }
            HttpLiveStreamingQuality.Middle -> {
                setImageResource(R.drawable.player_quality_mid)
            }
            HttpLiveStreamingQuality.Low -> {
                setImageResource(R.drawable.player_quality_low)
            }
            null -> {
                // do nothing
            }
        }
    }
}
