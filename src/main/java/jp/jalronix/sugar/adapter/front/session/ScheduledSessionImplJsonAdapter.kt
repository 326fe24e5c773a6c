/*
 * Converts ScheduledSessionImpl to and from a JSON object with five keys, handing each field to an
 * adapter that is taken from the Moshi instance at construction. fromJson gathers fields into
 * nullable locals as the keys arrive in any order. It builds the object only after the whole JSON
 * object has been read, so a missing or null key fails with an error that names it. toJson writes
 * the same five keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import org.joda.time.LocalDateTime

class ScheduledSessionImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledSessionImpl>() {
  /**
   * The position of each name becomes the index that selectName returns (sessionId is 0 and
   * scheduledDate is 4), so the when branches in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId",
      "title",
      "owner",
      "sessionThumbnailUrl",
      "scheduledDate")

  private val sessionIdImplAdapter: JsonAdapter<SessionIdImpl> =
      moshi.adapter<SessionIdImpl>(SessionIdImpl::class.java, emptySet(), "sessionId")

  /**
   * This single String adapter serves both title and sessionThumbnailUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val profileImplAdapter: JsonAdapter<ProfileImpl> =
      moshi.adapter<ProfileImpl>(ProfileImpl::class.java, emptySet(), "owner")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "scheduledDate")

  /**
   * The capacity of 42 fits the fixed text exactly: 21 characters for the prefix, 20 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ScheduledSessionImpl").append(')') }

  override fun fromJson(reader: JsonReader): ScheduledSessionImpl {
    var sessionId: SessionIdImpl? = null
    var title: String? = null
    var owner: ProfileImpl? = null
    var sessionThumbnailUrl: String? = null
    var scheduledDate: LocalDateTime? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, rather than being treated like an absent key.
        0 -> sessionId = sessionIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> owner = profileImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner",
            "owner", reader)
        3 -> sessionThumbnailUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sessionThumbnailUrl", "sessionThumbnailUrl", reader)
        4 -> scheduledDate = localDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scheduledDate", "scheduledDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the value whatever its shape, so an unknown key holding a nested
          // object or array is also ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only now, so an object that lacks "owner" fails with a missing-property
    // error for owner even when the other four keys are present.
    return ScheduledSessionImpl(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
        sessionThumbnailUrl = sessionThumbnailUrl ?: throw
            Util.missingProperty("sessionThumbnailUrl", "sessionThumbnailUrl", reader),
        scheduledDate = scheduledDate ?: throw Util.missingProperty("scheduledDate",
            "scheduledDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScheduledSessionImpl?) {
    // A null value is rejected here, so callers that need to write null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    sessionIdImplAdapter.toJson(writer, value_.sessionId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("owner")
    profileImplAdapter.toJson(writer, value_.owner)
    writer.name("sessionThumbnailUrl")
    stringAdapter.toJson(writer, value_.sessionThumbnailUrl)
    writer.name("scheduledDate")
    localDateTimeAdapter.toJson(writer, value_.scheduledDate)
    writer.endObject()
  }
}
