/*
 * Adapts a Moshi list adapter to Fuel's ResponseDeserializable, so that a response body given as a
 * string or as a stream is parsed into a list of CandyMenuImpl.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

class CandyMenuListDeserializer1(
    private val adapter: JsonAdapter<List<CandyMenuImpl>>
) : ResponseDeserializable<List<CandyMenuImpl>> {
    override fun deserialize(content: String) = adapter.fromJson(content)
    /**
     * Wraps the stream in a buffered okio source, which is the reader type that fromJson accepts.
     */
    override fun deserialize(inputStream: InputStream) =
        adapter.fromJson(inputStream.source().buffer())
}
