/*
 * Converts FacebookVerifiedResponse to and from a JSON object with one required "token" field. The
 * value of that field is handled by the adapter that the given Moshi supplies for
 * FacebookSocialToken. Reading skips unknown names and fails if "token" is null or absent; writing
 * emits only that field.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.domain.front.account.FacebookSocialToken

class FacebookVerifiedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookVerifiedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val facebookSocialTokenAdapter: JsonAdapter<FacebookSocialToken> =
      moshi.adapter(FacebookSocialToken::class.java, emptySet(), "token")

  /**
   * Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FacebookVerifiedResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FacebookVerifiedResponse {
    var token: FacebookSocialToken? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "token" and -1 for any other name; a repeated "token" keeps the
      // last value read.
      when (reader.selectName(options)) {
        0 -> token = facebookSocialTokenAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("token", "token", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FacebookVerifiedResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FacebookVerifiedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    facebookSocialTokenAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
