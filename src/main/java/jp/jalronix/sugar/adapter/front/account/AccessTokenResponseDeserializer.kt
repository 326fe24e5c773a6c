/*
 * Wraps a Moshi adapter as a Fuel deserializer, so either form of response body, a string or a
 * stream, is parsed as an AccessTokenResponse.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

class AccessTokenResponseDeserializer(
    private val adapter: JsonAdapter<AccessTokenResponse>
) : ResponseDeserializable<AccessTokenResponse> {

    override fun deserialize(content: String): AccessTokenResponse? = adapter.fromJson(content)

    /**
     * Moshi reads the stream through a buffered Okio source, so the body is never first built into
     * a String.
     */
    override fun deserialize(inputStream: InputStream): AccessTokenResponse? =
        adapter.fromJson(inputStream.source().buffer())
}
