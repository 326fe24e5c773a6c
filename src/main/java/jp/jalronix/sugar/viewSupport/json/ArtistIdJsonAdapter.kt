/*
 * Maps each JSON string to an ArtistIdImpl; EntityIdJsonAdapter supplies null reading and string
 * writing.
 */
package jp.jalronix.sugar.viewSupport.json

import jp.jalronix.sugar.adapter.front.artist.ArtistIdImpl

class ArtistIdJsonAdapter : EntityIdJsonAdapter<ArtistIdImpl>() {
    override fun buildFromString(value: String): ArtistIdImpl {
        return ArtistIdImpl(value)
    }
}
