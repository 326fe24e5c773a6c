/*
 * Converts FollowResultImpl to and from a JSON object keyed followId, profile and inSession. Each
 * nested value goes through its own adapter built from the given Moshi instance. During reading,
 * fields are collected in any order and unknown keys are skipped. The object is constructed only
 * once all keys are consumed, so required fields are checked at the end. Writing emits the three
 * keys in declaration order.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.adapter.front.session.InSessionImpl

class FollowResultImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FollowResultImpl>() {
  /**
   * The positions here map to the when branches below: followId is 0, profile is 1 and inSession
   * is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("followId", "profile", "inSession")

  private val followIdImplAdapter: JsonAdapter<FollowIdImpl> = moshi.adapter<FollowIdImpl>(FollowIdImpl::class.java,
      emptySet(), "followId")

  private val profileImplAdapter: JsonAdapter<ProfileImpl> = moshi.adapter<ProfileImpl>(ProfileImpl::class.java,
      emptySet(), "profile")

  /**
   * This adapter is typed nullable, so a JSON null for inSession is kept rather than rejected as
   * it is for followId and profile.
   */
  private val nullableInSessionImplAdapter: JsonAdapter<InSessionImpl?> =
      moshi.adapter<InSessionImpl?>(InSessionImpl::class.java, emptySet(), "inSession")

  override fun fromJson(reader: JsonReader): FollowResultImpl {
    var followId: FollowIdImpl? = null
    var profile: ProfileImpl? = null
    var inSession: InSessionImpl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null followId or profile throws immediately, naming the field and the
        // reader's path.
        0 -> followId = followIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followId", "followId",
            reader)
        1 -> profile = profileImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
        2 -> inSession = nullableInSessionImplAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing followId or profile throws here, while a missing inSession simply stays null.
    return FollowResultImpl(
        followId = followId ?: throw Util.missingProperty("followId", "followId", reader),
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
        inSession = inSession
    )
  }

  override fun toJson(writer: JsonWriter, value_: FollowResultImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followId")
    followIdImplAdapter.toJson(writer, value_.followId)
    writer.name("profile")
    profileImplAdapter.toJson(writer, value_.profile)
    writer.name("inSession")
    nullableInSessionImplAdapter.toJson(writer, value_.inSession)
    writer.endObject()
  }

  /**
   * Capacity 38 equals the output length: 21 for the prefix, 16 for the class name and 1 for the
   * paren.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("FollowResultImpl").append(')')
  }
}
