/*
 * Applies app-wide Lottie settings, capping its composition cache at 100; the applied flag makes
 * repeat calls no-ops.
 */
package jp.jalronix.sugar.infrastructure.lottie

import com.airbnb.lottie.LottieCompositionFactory

/**
 * アプリ用のLottieの設定項目
 */
object CustomLottieSetting {

    private var applied = false

    fun apply() {
        if (applied) return
        applied = true
        LottieCompositionFactory.setMaxCacheSize(100)
    }
}
