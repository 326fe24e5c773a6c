package jp.jalronix.sugar.adapter.player.connection

/**
 * 映像ソースの組み合わせの種類を表す.
 */
internal enum class VideoSourceCombinationType {
    /**
     * カメラのみ.
     */
    Camera,

    /**
     * 画像のみ.
     */
    Image,

}
