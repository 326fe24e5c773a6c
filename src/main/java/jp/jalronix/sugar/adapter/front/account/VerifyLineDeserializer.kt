/*
 * Decodes the LINE verify response into LineVerifiedResponse using the supplied Moshi adapter,
 * from a stream or a string.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

internal class VerifyLineDeserializer(
  private val adapter: JsonAdapter<LineVerifiedResponse>
) : ResponseDeserializable<LineVerifiedResponse> {
  /**
   * The InputStream becomes a buffered Okio source, so Moshi parses it without copying the body
   * into a String first.
   */
  override fun deserialize(inputStream: InputStream): LineVerifiedResponse? {
    return adapter.fromJson(inputStream.source().buffer())
  }

  override fun deserialize(content: String): LineVerifiedResponse? {
    return adapter.fromJson(content)
  }
}
