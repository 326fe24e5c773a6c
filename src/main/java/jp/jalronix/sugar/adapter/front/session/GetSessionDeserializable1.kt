/*
 * Turns a Fuel response body, whether given as a string or a stream, into an
 * OtherSessionUnderlyingImpl using the Moshi adapter it is built with.
 */
package jp.jalronix.sugar.adapter.front.session

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

class GetSessionDeserializable1(private val adapter: JsonAdapter<OtherSessionUnderlyingImpl>) : ResponseDeserializable<OtherSessionUnderlyingImpl> {
    override fun deserialize(content: String): OtherSessionUnderlyingImpl? = adapter.fromJson(content)
    override fun deserialize(inputStream: InputStream): OtherSessionUnderlyingImpl? {
        // Moshi reads the stream through a buffered Okio source.
        return adapter.fromJson(inputStream.source().buffer())
    }
}
