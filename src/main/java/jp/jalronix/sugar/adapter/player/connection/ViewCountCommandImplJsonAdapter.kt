/*
 * Converts ViewCountCommandImpl to and from JSON objects with the keys count, timestamp and id,
 * passing each value through an adapter obtained from the given Moshi. While reading, a bitmask
 * records which of the two defaulted keys appeared. When both appear, the primary constructor is
 * called; otherwise a constructor found by reflection fills in the missing defaults. Writing emits
 * all three keys.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

/**
 * ViewCountCommandImpl のJSONシリアライザ.
 */
class ViewCountCommandImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ViewCountCommandImpl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "timestamp", "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "count")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ViewCountCommandImpl>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ViewCountCommandImpl").append(')')
    }

  override fun fromJson(reader: JsonReader): ViewCountCommandImpl {
    var count: Int? = null
    var timestamp: LocalDateTime? = null
    var id: String? = null
    // Every bit starts set, reading timestamp clears bit 1 and reading id clears bit 2, and any
    // bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
              "count", reader)
        }
        1 -> {
          timestamp = this.localDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timestamp", "timestamp", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared, so both defaulted keys were read; for example, if only
    // id is missing the mask is -3, the else branch runs and id becomes "viewCount".
    if (mask0 == -7) {
      return ViewCountCommandImpl (
          count = count ?: throw Util.missingProperty("count", "count", reader),
          timestamp = timestamp!!,
          id = id!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<ViewCountCommandImpl>? = this.constructorRef
      // The lookup result is cached in the volatile field, so threads that race here only repeat
      // the same lookup and store the same constructor.
      if (localConstructor == null) {
        localConstructor = ViewCountCommandImpl::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, LocalDateTime::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter, and because count has no default, a missing
      // count throws on either branch.
      return localConstructor!!.newInstance(
          count ?: throw Util.missingProperty("count", "count", reader),
          timestamp, id, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ViewCountCommandImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    this.intAdapter.toJson(writer, value_.count)
    writer.name("timestamp")
    this.localDateTimeAdapter.toJson(writer, value_.timestamp)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
