/*
 * Decodes the temporary-registration response into AuthenticateImpl through the supplied Moshi
 * adapter, whichever form Fuel hands over.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

internal class RegistrationAsTemporaryUserDeserializer(
  private val adapter: JsonAdapter<AuthenticateImpl>
) : ResponseDeserializable<AuthenticateImpl> {
  /**
   * The stream is read through a buffered Okio source, which is the input type Moshi's fromJson
   * takes.
   */
  override fun deserialize(inputStream: InputStream): AuthenticateImpl? {
    return adapter.fromJson(
      inputStream.source().buffer()
    )
  }

  override fun deserialize(content: String): AuthenticateImpl? {
    return adapter.fromJson(content)
  }
}
