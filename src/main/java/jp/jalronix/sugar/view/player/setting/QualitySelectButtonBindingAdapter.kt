/*
 * Lets layouts set a QualitySelectButton's quality through the quality attribute, passing the
 * value, null included, to its setter.
 */
package jp.jalronix.sugar.view.player.setting

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality
import kotlin.jvm.JvmStatic

object QualitySelectButtonBindingAdapter {
    @BindingAdapter("quality")
    @JvmStatic
    fun setQuality(view: QualitySelectButton, quality: HttpLiveStreamingQuality?) {
        view.quality = quality
    }
}
