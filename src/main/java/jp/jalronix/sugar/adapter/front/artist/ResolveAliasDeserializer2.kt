/*
 * Turns a Fuel response body into an object using the Moshi adapter passed in.
 */
package jp.jalronix.sugar.adapter.front.artist

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import java.io.InputStream

class ResolveAliasDeserializer2(private val adapter: JsonAdapter<Any>): ResponseDeserializable<Any> {

    override fun deserialize(content: String): Any? {
        return adapter.fromJson(content)
    }

    /**
     * Reads through a buffered Okio source rather than first copying the body into a string.
     */
    override fun deserialize(inputStream: InputStream): Any? {
        return adapter.fromJson(inputStream.source().buffer())
    }
}
