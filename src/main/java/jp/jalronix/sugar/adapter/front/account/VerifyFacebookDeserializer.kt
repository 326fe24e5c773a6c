/*
 * Decodes the Facebook verify response into FacebookVerifiedResponse with the given Moshi adapter,
 * whichever form Fuel supplies the body in.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

internal class VerifyFacebookDeserializer(
  private val adapter: JsonAdapter<FacebookVerifiedResponse>
) : ResponseDeserializable<FacebookVerifiedResponse>{
  /**
   * Reads the stream through a buffered Okio source, so no intermediate String is built.
   */
  override fun deserialize(inputStream: InputStream): FacebookVerifiedResponse? {
    return adapter.fromJson(inputStream.source().buffer())
  }

  override fun deserialize(content: String): FacebookVerifiedResponse? {
    return adapter.fromJson(content)
  }
}
