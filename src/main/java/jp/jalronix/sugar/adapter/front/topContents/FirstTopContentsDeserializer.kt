/*
 * Parses a top contents response body, from a stream or a string, using the injected Moshi adapter
 * for TopContentsImpl.
 */
package jp.jalronix.sugar.adapter.front.topContents

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import java.io.InputStream

@Suppress("ComplexClass")
class FirstTopContentsDeserializer(private val adapter: JsonAdapter<TopContentsImpl>): ResponseDeserializable<jp.jalronix.sugar.domain.front.topContents.TopContents> {


    /**
     * Okio wraps the stream as a buffered source, which is what the Moshi adapter reads from.
     */
    override fun deserialize(inputStream: InputStream) = adapter.fromJson(inputStream.source().buffer())

    override fun deserialize(content: String) = adapter.fromJson(content)
}
