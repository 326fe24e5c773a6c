package jp.jalronix.sugar.infrastructure.image

import com.bumptech.glide.annotation.GlideModule

/**
 * Glideの上書きモジュール
 */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
