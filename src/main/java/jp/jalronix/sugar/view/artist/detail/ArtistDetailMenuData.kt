/*
 * One menu entry: an icon resource id and its click action.
 */
package jp.jalronix.sugar.view.artist.detail

data class ArtistDetailMenuData(val icon: Int, val onClick: () -> Unit)
