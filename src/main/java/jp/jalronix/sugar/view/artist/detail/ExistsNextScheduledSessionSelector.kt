/*
 * Yields true exactly when Data's scheduledSession is non-null, else false.
 */
package jp.jalronix.sugar.view.artist.detail

internal object ExistsNextScheduledSessionSelector : (Data) -> Boolean {
    override fun invoke(it: Data) = it.scheduledSession != null
}
