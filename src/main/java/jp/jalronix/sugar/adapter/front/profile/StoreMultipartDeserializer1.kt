/*
 * Feeds a store response, as text or as a stream, to the Moshi adapter for UnitSuccessResponse;
 * the multipart branch of store uses it for its first attempt.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import jp.jalronix.sugar.adapter.front.UnitSuccessResponse
import okio.buffer
import okio.source
import java.io.InputStream

internal class StoreMultipartDeserializer1(
    private val adapter: JsonAdapter<UnitSuccessResponse>
) : ResponseDeserializable<UnitSuccessResponse> {

    override fun deserialize(content: String): UnitSuccessResponse? =
        adapter.fromJson(content)

    /**
     * The stream is read through a buffered okio source rather than as a String.
     */
    override fun deserialize(inputStream: InputStream): UnitSuccessResponse? =
        adapter.fromJson(inputStream.source().buffer())

}
