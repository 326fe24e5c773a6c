/*
 * Converts UnfollowRequest to and from a JSON object with one userId field, and passes the value
 * itself to Moshi's UserIdImpl adapter. Reading skips unknown names and fails if userId is null or
 * missing. Writing rejects a null request.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.jalronix.sugar.adapter.UserIdImpl

public class UnfollowRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnfollowRequest>() {
  /**
   * selectName returns 0 for userId and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val userIdImplAdapter: JsonAdapter<UserIdImpl> = moshi.adapter<UserIdImpl>(UserIdImpl::class.java, emptySet(), "userId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UnfollowRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UnfollowRequest {
    var userId: UserIdImpl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for userId throws here instead of leaving the field unset.
        0 -> userId = userIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the userId key never appeared, the variable stays null and this throws instead.
    return UnfollowRequest(
      userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnfollowRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdImplAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
