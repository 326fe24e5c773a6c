/*
 * Parses the top contents body with the injected Moshi adapter; the repository uses it only for
 * its second, retried request.
 */
package jp.jalronix.sugar.adapter.front.topContents

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import java.io.InputStream

@Suppress("ComplexClass")
class RetryTopContentsDeserializer(private val adapter: JsonAdapter<TopContentsImpl>): ResponseDeserializable<jp.jalronix.sugar.domain.front.topContents.TopContents> {


    /**
     * Okio buffers the raw stream into a source for the adapter to read.
     */
    override fun deserialize(inputStream: InputStream) = adapter.fromJson(inputStream.source().buffer())

    override fun deserialize(content: String) = adapter.fromJson(content)
}
