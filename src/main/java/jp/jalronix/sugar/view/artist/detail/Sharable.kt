/*
 * True only when the artist has an alias, which onClickShare requires.
 */
package jp.jalronix.sugar.view.artist.detail

internal val Sharable: (Data) -> Boolean = { data ->
    data.artistInfo.artist.alias != null
}
