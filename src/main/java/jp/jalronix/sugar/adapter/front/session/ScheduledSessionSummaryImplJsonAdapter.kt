/*
 * Converts ScheduledSessionSummaryImpl to and from JSON objects with Moshi. The constructor gets
 * one delegate adapter per field type from the given Moshi. fromJson reads named fields into
 * nullable locals and uses a bitmask to record whether the defaulted isPremium appeared. It then
 * builds the object through the primary constructor or, by reflection, through the
 * default-argument constructor. toJson writes the eight fields back in a fixed order, and the
 * reflective constructor is looked up once and cached in a field shared by all calls.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.front.session.SessionState
import org.joda.time.LocalDateTime
import java.lang.reflect.Constructor

class ScheduledSessionSummaryImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledSessionSummaryImpl>() {

  /**
   * selectName returns the position of a name in this list, so the order here must match the
   * branch numbers 0 to 7 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "state", "title",
      "sessionThumbnailUrl", "requireFollowPassword", "owner", "scheduledDate", "isPremium")

  private val sessionIdImplAdapter: JsonAdapter<SessionIdImpl?> =
      moshi.adapter(SessionIdImpl::class.java, emptySet(), "sessionId")

  private val sessionStateAdapter: JsonAdapter<SessionState> =
      moshi.adapter(SessionState::class.java, emptySet(), "state")

  /**
   * title and sessionThumbnailUrl share this one adapter, since both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * This adapter uses the primitive boolean type and serves both requireFollowPassword and
   * isPremium.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "requireFollowPassword")

  private val profileImplAdapter: JsonAdapter<ProfileImpl?> =
      moshi.adapter(ProfileImpl::class.java, emptySet(), "owner")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "scheduledDate")

  @Volatile
  private var constructorRef: Constructor<ScheduledSessionSummaryImpl>? = null

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ScheduledSessionSummaryImpl").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ScheduledSessionSummaryImpl {
    var sessionId: SessionIdImpl? = null
    var state: SessionState? = null
    var title: String? = null
    var sessionThumbnailUrl: String? = null
    var requireFollowPassword: Boolean? = null
    var owner: ProfileImpl? = null
    var scheduledDate: LocalDateTime? = null
    // Starts at the default false; on the mask path this value is passed but replaced by the
    // constructor's own default, because its mask bit is still set.
    var isPremium: Boolean? = false
    // All 32 bits set (0xffffffff) means every defaulted parameter is still missing; bit 7 stands
    // for isPremium, the eighth parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values are skipped, so extra fields in the JSON are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails at once for every field, even isPremium; only an absent
          // field counts as missing. A repeated key overwrites the earlier value.
          sessionId = sessionIdImplAdapter.fromJson(reader) ?: throw unexpectedNull("sessionId",
              "sessionId", reader)
        }
        1 -> {
          state = sessionStateAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state",
              reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }
        3 -> {
          sessionThumbnailUrl = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("sessionThumbnailUrl", "sessionThumbnailUrl", reader)
        }
        4 -> {
          requireFollowPassword = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("requireFollowPassword", "requireFollowPassword", reader)
        }
        5 -> {
          owner = profileImplAdapter.fromJson(reader) ?: throw unexpectedNull("owner", "owner",
              reader)
        }
        6 -> {
          scheduledDate = localDateTimeAdapter.fromJson(reader) ?:
              throw unexpectedNull("scheduledDate", "scheduledDate", reader)
        }
        7 -> {
          isPremium = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPremium",
              "isPremium", reader)
          // Clearing bit 7 turns -1 into 0xffffff7f (-129), which marks isPremium as supplied.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()

    // Equality holds only when isPremium was read, so every parameter is known and the ordinary
    // constructor can be called without reflection.
    if (mask0 == 0xffffff7f.toInt()) {
      return ScheduledSessionSummaryImpl(
        sessionId = sessionId ?: throw missingProperty("sessionId", "sessionId", reader),
        state = state ?: throw missingProperty("state", "state", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        sessionThumbnailUrl = sessionThumbnailUrl ?: throw
            missingProperty("sessionThumbnailUrl", "sessionThumbnailUrl", reader),
        requireFollowPassword = requireFollowPassword ?: throw missingProperty("requireFollowPassword", "requireFollowPassword", reader),
        owner = owner ?: throw missingProperty("owner", "owner", reader),
        scheduledDate = scheduledDate ?: throw
            missingProperty("scheduledDate", "scheduledDate", reader),
        isPremium = isPremium!!
      )
    } else {
      // The default-argument constructor takes the eight parameters plus an int mask and a marker
      // argument. Set bits in the mask tell it which parameters get their declared defaults.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ScheduledSessionSummaryImpl> = this.constructorRef ?:
          ScheduledSessionSummaryImpl::class.java.getDeclaredConstructor(SessionIdImpl::class.java,
          SessionState::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          ProfileImpl::class.java, LocalDateTime::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
              it }
      // Required fields still throw missingProperty when absent; the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          sessionId ?: throw missingProperty("sessionId", "sessionId", reader),
          state ?: throw missingProperty("state", "state", reader),
          title ?: throw missingProperty("title", "title", reader),
          sessionThumbnailUrl ?: throw missingProperty("sessionThumbnailUrl", "sessionThumbnailUrl", reader),
          requireFollowPassword ?: throw missingProperty("requireFollowPassword", "requireFollowPassword", reader),
          owner ?: throw missingProperty("owner", "owner", reader),
          scheduledDate ?: throw missingProperty("scheduledDate", "scheduledDate", reader),
          isPremium,
          mask0,
          null)
    }
  }

  /**
   * A null value is rejected rather than written as JSON null; callers needing that must wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ScheduledSessionSummaryImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    sessionIdImplAdapter.toJson(writer, value_.sessionId)
    writer.name("state")
    sessionStateAdapter.toJson(writer, value_.state)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("sessionThumbnailUrl")
    stringAdapter.toJson(writer, value_.sessionThumbnailUrl)
    writer.name("requireFollowPassword")
    booleanAdapter.toJson(writer, value_.requireFollowPassword)
    writer.name("owner")
    profileImplAdapter.toJson(writer, value_.owner)
    writer.name("scheduledDate")
    localDateTimeAdapter.toJson(writer, value_.scheduledDate)
    writer.name("isPremium")
    // isPremium is always written, even when false, so the output carries every field that
    // fromJson reads.
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.endObject()
  }
}
