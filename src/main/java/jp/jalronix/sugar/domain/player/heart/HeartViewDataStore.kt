/*
 * Heart counts for display, where update takes nullable values and onUpdate carries no arguments,
 * so listeners reread the properties.
 */
package jp.jalronix.sugar.domain.player.heart

interface HeartViewDataStore {
    val heartViewTotalScore: Long
    val heartViewUploadCount: Long
    /**
     * Mutable by callers, unlike the two read-only totals.
     */
    var heartViewPushButtonCount: Long

    fun update(
        uploadCount: Long?,
        totalScore: Long?,
    )

    fun addListener(listener: Listener)

    interface Listener {
        fun onUpdate()
    }
}
