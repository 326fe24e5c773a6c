/*
 * Converts ParticipantListCommandImpl to and from a JSON object with the keys list, timestamp and
 * id, handing each value to an adapter obtained from Moshi. fromJson accepts keys in any order and
 * records in a bit mask which of timestamp and id appeared. When both appeared it calls the
 * constructor directly. Otherwise it calls the Kotlin defaults constructor through reflection, so
 * the absent fields take the class's declared defaults. toJson writes all three keys every time.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.player.InLaneParticipantImpl
import org.joda.time.LocalDateTime

class ParticipantListCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParticipantListCommandImpl>() {
    /**
     * The key order here fixes the indices that selectName returns below: 0 is list, 1 is
     * timestamp, 2 is id, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "timestamp", "id")

    private val listOfInLaneParticipantImplAdapter: JsonAdapter<List<InLaneParticipantImpl>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InLaneParticipantImpl::class.java),
            emptySet(), "list")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<ParticipantListCommandImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParticipantListCommandImpl)"

    override fun fromJson(reader: JsonReader): ParticipantListCommandImpl {
        var list: List<InLaneParticipantImpl>? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // A bit that is still set marks a parameter left to its default. Reading timestamp clears
        // bit 1 and reading id clears bit 2, so an object with both gives 0xfffffff9. list has no
        // bit because it is required.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null is
                    // rejected rather than treated as an absent key.
                    list = listOfInLaneParticipantImplAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                }
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with list and id but no timestamp gives -1 and 0xfffffffb =
        // 0xfffffffb. That is not 0xfffffff9, so the reflective branch runs and timestamp takes
        // its default.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ParticipantListCommandImpl(
                list = list ?: throw Util.missingProperty("list", "list", reader),
                timestamp = timestamp!!,
                id = id!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ParticipantListCommandImpl> =
                this.constructorRef ?:
                        ParticipantListCommandImpl::class.java.getDeclaredConstructor(List::class.java,
                                LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The arguments follow the synthetic constructor's signature: the three values, the
            // mask that tells it which ones to replace with defaults, and a null marker. A missing
            // list still throws before the call.
            return localConstructor.newInstance(
                list ?: throw Util.missingProperty("list", "list", reader),
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParticipantListCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfInLaneParticipantImplAdapter.toJson(writer, value_.list)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
