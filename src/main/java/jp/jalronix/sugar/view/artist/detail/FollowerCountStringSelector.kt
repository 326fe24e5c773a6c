/*
 * Returns Data's followerCountText unchanged, as a plain String.
 */
package jp.jalronix.sugar.view.artist.detail

internal object FollowerCountStringSelector : (Data) -> String {
    override fun invoke(it: Data) = it.followerCountText
}
