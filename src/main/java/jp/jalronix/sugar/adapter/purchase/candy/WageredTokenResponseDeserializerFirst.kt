/*
 * Lets Fuel parse a response body into WageredTokenResponse through the supplied Moshi adapter,
 * from either a whole string or a buffered stream; get uses it for the first request.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

internal class WageredTokenResponseDeserializerFirst(
    private val adapter: JsonAdapter<WageredTokenResponse>
) : ResponseDeserializable<WageredTokenResponse> {

    override fun deserialize(content: String): WageredTokenResponse? {
        return adapter.fromJson(content)
    }

    override fun deserialize(inputStream: InputStream): WageredTokenResponse? {
        return adapter.fromJson(inputStream.source().buffer())
    }
}
