/*
 * Converts AllowWebSocketCommandImpl to and from a JSON object with Moshi, with one JSON field per
 * constructor property. Reading fills nullable locals and records in a bitmask which of the
 * defaulted properties (timestamp, id) were seen. It then calls the constructor directly, or, when
 * a default is needed, the Kotlin synthetic defaults constructor, which is found by reflection and
 * cached. Writing emits all five properties in a fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import org.joda.time.LocalDateTime

class AllowWebSocketCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllowWebSocketCommandImpl>() {
  /**
   * The name indices here are the cases matched in fromJson: 0 lower, 1 upper, 2
   * wageredCandyLowerLimit, 3 timestamp, 4 id; reordering breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lower", "upper",
      "wageredCandyLowerLimit", "timestamp", "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lower")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "wageredCandyLowerLimit")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Cached reflective constructor; it is volatile so other threads see it once it is set, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AllowWebSocketCommandImpl>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AllowWebSocketCommandImpl").append(')')
    }

  override fun fromJson(reader: JsonReader): AllowWebSocketCommandImpl {
    var lower: Double? = null
    var upper: Double? = null
    var wageredCandyLowerLimit: Int? = null
    var timestamp: LocalDateTime? = null
    var id: String? = null
    // A set bit n means constructor parameter n takes its default; starting at -1 marks all of
    // them, and reading timestamp clears bit 3 while reading id clears bit 4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Properties not named in options are skipped along with their values rather than
          // failing the read.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here, before any missing-property check.
          lower = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lower", "lower",
              reader)
        }
        1 -> {
          upper = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upper", "upper",
              reader)
        }
        2 -> {
          wageredCandyLowerLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "wageredCandyLowerLimit", "wageredCandyLowerLimit", reader)
        }
        3 -> {
          timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both timestamp and id were read, so the
    // non-null assertions below hold and no defaults are needed.
    if (mask0 == 0xffffffe7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AllowWebSocketCommandImpl(
          lower = lower ?: throw Util.missingProperty("lower", "lower", reader),
          upper = upper ?: throw Util.missingProperty("upper", "upper", reader),
          wageredCandyLowerLimit = wageredCandyLowerLimit ?: throw Util.missingProperty(
              "wageredCandyLowerLimit", "wageredCandyLowerLimit", reader),
          timestamp = timestamp!!,
          id = id!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The synthetic constructor takes the five properties, then the int mask, then the marker
      // type.
      if (localConstructor == null) {
        localConstructor = AllowWebSocketCommandImpl::class.java.getDeclaredConstructor(
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, LocalDateTime::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Example: JSON with only lower, upper and wageredCandyLowerLimit leaves mask0 at -1, so
      // timestamp becomes LocalDateTime.now() and id the companion id.
      return localConstructor.newInstance(
          lower ?: throw Util.missingProperty("lower", "lower", reader),
          upper ?: throw Util.missingProperty("upper", "upper", reader),
          wageredCandyLowerLimit ?: throw Util.missingProperty("wageredCandyLowerLimit",
              "wageredCandyLowerLimit", reader),
          timestamp,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AllowWebSocketCommandImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lower")
    doubleAdapter.toJson(writer, value_.lower)
    writer.name("upper")
    doubleAdapter.toJson(writer, value_.upper)
    writer.name("wageredCandyLowerLimit")
    intAdapter.toJson(writer, value_.wageredCandyLowerLimit)
    writer.name("timestamp")
    localDateTimeAdapter.toJson(writer, value_.timestamp)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
