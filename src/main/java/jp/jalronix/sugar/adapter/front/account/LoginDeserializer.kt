/*
 * Lets Fuel turn a login response into AuthenticateImpl with the given Moshi adapter, from either
 * a byte stream or an already read string.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okio.buffer
import okio.source

internal class LoginDeserializer(
  private val adapter: JsonAdapter<AuthenticateImpl>
) : ResponseDeserializable<AuthenticateImpl> {
  /**
   * Wraps the stream in a buffered Okio source so Moshi reads it directly without first building a
   * String.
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
