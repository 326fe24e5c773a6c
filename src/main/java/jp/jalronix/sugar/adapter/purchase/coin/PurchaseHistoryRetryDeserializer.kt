/*
 * Decodes purchase history like PurchaseHistoryDeserializer, from a string or buffered stream
 * through the given Moshi adapter; get() uses it only for its single retry.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

class PurchaseHistoryRetryDeserializer(private val adapter: JsonAdapter<PurchaseHistoryImpl>) : ResponseDeserializable<PurchaseHistoryImpl> {
    override fun deserialize(content: String): PurchaseHistoryImpl? {
        return adapter.fromJson(content)
    }

    override fun deserialize(inputStream: InputStream): PurchaseHistoryImpl? {
        return adapter.fromJson(inputStream.source().buffer())
    }
}
