/*
 * Adapts a Moshi list adapter to Fuel's deserializer interface, so a response body arrives as a
 * string or a buffered stream and is parsed into ScheduledSessionImpl items.
 */
package jp.jalronix.sugar.adapter.front.session

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter

import java.io.InputStream

import okio.buffer
import okio.source

internal class ScheduledSessionListDeserializer(private val adapter: JsonAdapter<List<ScheduledSessionImpl>>) :
    ResponseDeserializable<List<ScheduledSessionImpl>> {
    override fun deserialize(content: String) = adapter.fromJson(content)
    override fun deserialize(inputStream: InputStream) =
        adapter.fromJson(inputStream.source().buffer())
}
