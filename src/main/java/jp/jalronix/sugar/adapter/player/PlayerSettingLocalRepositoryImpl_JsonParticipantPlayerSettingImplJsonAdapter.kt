/*
 * Converts JsonParticipantPlayerSettingImpl to and from a JSON object with the keys useBackCamera,
 * preferMode and hlsQuality. It takes a delegate adapter for each field type from the given Moshi
 * instance, and fromJson and toJson hand each value to those delegates, so the JSON form of the
 * mode and quality values depends on them. Reading accepts the keys in any order, skips unknown
 * keys, and throws if any of the three is null or absent. Writing emits all three keys in a fixed
 * order.
 */
package jp.jalronix.sugar.adapter.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.jalronix.sugar.adapter.player.PlayerSettingLocalRepositoryImpl.JsonParticipantPlayerSettingImpl
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

@Suppress(
    "DEPRECATION",
    "DEPRECATION_ERROR",
    "RESTRICTED_API_ERROR",
    "KotlinConstantConditions",
)
class PlayerSettingLocalRepositoryImpl_JsonParticipantPlayerSettingImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonParticipantPlayerSettingImpl>() {
  /**
   * selectName returns 0, 1 or 2 in this order, or -1 for any other name; the branches in fromJson
   * rely on this order, so reordering here means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("useBackCamera", "preferMode",
      "hlsQuality")

  /**
   * The empty set asks Moshi for the plain adapter of each type, with no qualifier annotations.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "useBackCamera")

  private val participantPlayerModeAdapter: JsonAdapter<ParticipantPlayerMode> =
      moshi.adapter(ParticipantPlayerMode::class.java, emptySet(), "preferMode")

  private val httpLiveStreamingQualityAdapter: JsonAdapter<HttpLiveStreamingQuality> =
      moshi.adapter(HttpLiveStreamingQuality::class.java, emptySet(), "hlsQuality")

  override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("PlayerSettingLocalRepositoryImpl.JsonParticipantPlayerSettingImpl").append(')')
    }

  /**
   * Fields start as null so that an absent key can be told apart from a value; if a key appears
   * twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): JsonParticipantPlayerSettingImpl {
    var useBackCamera: Boolean? = null
    var preferMode: ParticipantPlayerMode? = null
    var hlsQuality: HttpLiveStreamingQuality? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a field throws at once instead of being treated as absent.
        0 -> useBackCamera = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useBackCamera",
          "useBackCamera", reader)
        1 -> preferMode = participantPlayerModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferMode",
          "preferMode", reader)
        2 -> hlsQuality = httpLiveStreamingQualityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hlsQuality",
          "hlsQuality", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"useBackCamera":true}, preferMode is still null here, so missingProperty is
    // thrown for preferMode and hlsQuality is never checked.
    return JsonParticipantPlayerSettingImpl(
        useBackCamera = useBackCamera ?: throw Util.missingProperty("useBackCamera", "useBackCamera", reader),
        preferMode = preferMode ?: throw Util.missingProperty("preferMode", "preferMode", reader),
        hlsQuality = hlsQuality ?: throw Util.missingProperty("hlsQuality", "hlsQuality", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JsonParticipantPlayerSettingImpl?) {
    // Null is rejected rather than written as JSON null; writing null needs the adapter wrapped
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("useBackCamera")
    booleanAdapter.toJson(writer, value_.useBackCamera)
    writer.name("preferMode")
    participantPlayerModeAdapter.toJson(writer, value_.preferMode)
    writer.name("hlsQuality")
    httpLiveStreamingQualityAdapter.toJson(writer, value_.hlsQuality)
    writer.endObject()
  }
}
