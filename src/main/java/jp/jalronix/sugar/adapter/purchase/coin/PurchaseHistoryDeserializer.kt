/*
 * Decodes a purchase-history response body into a PurchaseHistoryImpl with the given Moshi
 * adapter, from either a whole string or a stream.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

open class PurchaseHistoryDeserializer(private val adapter: JsonAdapter<PurchaseHistoryImpl>) : ResponseDeserializable<PurchaseHistoryImpl> {
    override fun deserialize(content: String): PurchaseHistoryImpl? {
        return adapter.fromJson(content)
    }

    override fun deserialize(inputStream: InputStream): PurchaseHistoryImpl? {
        // Wraps the stream in a buffered okio source, so Moshi reads from it directly instead of
        // from a String built first.
        return adapter.fromJson(inputStream.source().buffer())
    }
}
