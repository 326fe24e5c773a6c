/*
 * Lets any Moshi adapter serve as a Fuel response deserializer, parsing either a string body or a
 * buffered input stream; results are untyped, so callers must cast them.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import java.io.InputStream

class JsonAdapterDeserializer (
        private val adapter: JsonAdapter<*>
) : ResponseDeserializable<Any> {
    override fun deserialize(content: String): Any? = adapter.fromJson(content)

    override fun deserialize(inputStream: InputStream): Any? = adapter.fromJson(inputStream.source().buffer())
}
