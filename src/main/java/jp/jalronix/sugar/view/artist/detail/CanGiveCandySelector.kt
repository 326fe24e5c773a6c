/*
 * Returns the nullable canGiveCandy flag held directly on Data.
 */
package jp.jalronix.sugar.view.artist.detail

internal object CanGiveCandySelector : (Data) -> Boolean? {
    override fun invoke(it: Data) = it.canGiveCandy
}
