/*
 * Reads a response body into a Subscription for Fuel by passing it, streamed or as text, to the
 * supplied Moshi adapter.
 */
package jp.jalronix.sugar.adapter.subscription

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import jp.jalronix.sugar.domain.subscription.Subscription
import okio.buffer
import okio.source
import java.io.InputStream

internal class SubmissionPurchaseDeserializer1(
    private val adapter: JsonAdapter<Subscription>,
) : ResponseDeserializable<Subscription> {
    /**
     * The Okio buffered source feeds the raw stream to Moshi directly, so the body is never held
     * as a String here.
     */
    override fun deserialize(inputStream: InputStream): Subscription? = adapter.fromJson(inputStream.source().buffer())
    override fun deserialize(content: String): Subscription? = adapter.fromJson(content)
}
