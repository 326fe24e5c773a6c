/*
 * Converts ArchivedSessionSummaryImpl to and from a JSON object with nine named fields, handing
 * each field to a nested Moshi adapter made once at construction. fromJson accepts names in any
 * order, skips unknown names, and rejects explicit nulls and absent required fields. Only
 * isPremium may be absent: a bit mask records whether it was seen, and that chooses between a
 * direct constructor call and a cached reflective call to the default-argument constructor. toJson
 * writes all nine fields in a fixed order.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.front.session.SessionState

import org.joda.time.LocalDateTime

class ArchivedSessionSummaryImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArchivedSessionSummaryImpl>() {
  /**
   * Order here must match the when branches in fromJson: selectName returns 0 for sessionId
   * through 8 for isPremium, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "state", "title",
      "sessionThumbnailUrl", "requireFollowPassword", "owner", "startDate", "endDate",
      "isPremium")

  private val sessionIdImplAdapter: JsonAdapter<SessionIdImpl> =
      moshi.adapter(SessionIdImpl::class.java, emptySet(), "sessionId")

  private val sessionStateAdapter: JsonAdapter<SessionState> =
      moshi.adapter(SessionState::class.java, emptySet(), "state")

  /**
   * Shared by title and sessionThumbnailUrl, as booleanAdapter serves requireFollowPassword and
   * isPremium, and localDateTimeAdapter serves both dates.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "requireFollowPassword")

  private val profileImplAdapter: JsonAdapter<ProfileImpl> =
      moshi.adapter(ProfileImpl::class.java, emptySet(), "owner")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  @Volatile
  private var constructorRef: Constructor<ArchivedSessionSummaryImpl>? = null

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("ArchivedSessionSummaryImpl").append(')')
  }

  override fun fromJson(reader: JsonReader): ArchivedSessionSummaryImpl {
    var sessionId: SessionIdImpl? = null
    var state: SessionState? = null
    var title: String? = null
    var sessionThumbnailUrl: String? = null
    var requireFollowPassword: Boolean? = null
    var owner: ProfileImpl? = null
    var startDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    // Starts non-null so isPremium!! on the direct path cannot fail; when the field is absent this
    // value is still passed, but bit 8 of mask makes the constructor use its default instead.
    var isPremium: Boolean? = false
    // -1 has every bit set, meaning every optional parameter is still missing; only bit 8, for
    // isPremium, is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws at once; a repeated name just overwrites the earlier value.
        0 -> sessionId = sessionIdImplAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sessionId", "sessionId", reader)
        1 -> state = sessionStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> sessionThumbnailUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sessionThumbnailUrl", "sessionThumbnailUrl", reader)
        4 -> requireFollowPassword = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requireFollowPassword", "requireFollowPassword", reader)
        5 -> owner = profileImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner",
            "owner", reader)
        6 -> startDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "startDate", "startDate", reader)
        7 -> endDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "endDate", reader)
        8 -> {
          isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium",
              "isPremium", reader)
          // Clear bit 8 to mark isPremium as present in the JSON.
          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Example: isPremium read gives -1 with 0x100 cleared, i.e. -257, so the constructor is called
    // directly; isPremium absent leaves mask at -1 and the else branch runs.
    if (mask == 0xfffffeff.toInt()) {
      return ArchivedSessionSummaryImpl(
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          state = state ?: throw Util.missingProperty("state", "state", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          sessionThumbnailUrl = sessionThumbnailUrl ?: throw
              Util.missingProperty("sessionThumbnailUrl", "sessionThumbnailUrl", reader),
          requireFollowPassword = requireFollowPassword ?: throw
              Util.missingProperty("requireFollowPassword", "requireFollowPassword", reader),
          owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          isPremium = isPremium!!
      )
    } else {
      // Parameter types must mirror the primary constructor, followed by the Int mask and the
      // marker type; getDeclaredConstructor throws if the constructor changes without this list.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArchivedSessionSummaryImpl> = this.constructorRef ?:
          ArchivedSessionSummaryImpl::class.java.getDeclaredConstructor(SessionIdImpl::class.java,
              SessionState::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, ProfileImpl::class.java, LocalDateTime::class.java,
              LocalDateTime::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked here, so a missing one throws missingProperty on both
      // paths; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          state ?: throw Util.missingProperty("state", "state", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          sessionThumbnailUrl ?: throw Util.missingProperty("sessionThumbnailUrl",
              "sessionThumbnailUrl", reader),
          requireFollowPassword ?: throw Util.missingProperty("requireFollowPassword",
              "requireFollowPassword", reader),
          owner ?: throw Util.missingProperty("owner", "owner", reader),
          startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          isPremium,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArchivedSessionSummaryImpl?) {
    // Null is refused rather than written as JSON null; callers who need that wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // isPremium is always written, so output read back by fromJson takes the direct constructor
    // path.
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
    writer.name("startDate")
    localDateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    localDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("isPremium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.endObject()
  }
}
