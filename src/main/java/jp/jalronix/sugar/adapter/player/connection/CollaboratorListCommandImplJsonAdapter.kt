/*
 * Serializes CollaboratorListCommandImpl as a JSON object with list, timestamp and id, and parses
 * it back; the list goes through an adapter for List<CollaboratorImpl> built with
 * Types.newParameterizedType. fromJson collects values into locals and keeps a bit mask of which
 * defaultable parameters were read. The mask then selects either the ordinary constructor or a
 * reflectively looked-up one that accepts the mask and applies defaults. toJson always writes all
 * three keys, list first.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.player.CollaboratorImpl
import org.joda.time.LocalDateTime

class CollaboratorListCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollaboratorListCommandImpl>() {

    private val options: JsonReader.Options =
        JsonReader.Options
            .of("list", "timestamp", "id")

    /**
     * An empty JSON array yields an empty list and counts as present; only a null or missing list
     * fails.
     */
    private val listOfCollaboratorImplAdapter: JsonAdapter<List<CollaboratorImpl>> =
        moshi.adapter<List<CollaboratorImpl>>(Types.newParameterizedType(List::class.java,
            CollaboratorImpl::class.java), emptySet(), "list")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<CollaboratorListCommandImpl>? = null

    override fun toString(): String = buildString(49) {
                append("GeneratedJsonAdapter(").append("CollaboratorListCommandImpl").append(')')
            }

    override fun fromJson(reader: JsonReader): CollaboratorListCommandImpl {
        var list: List<CollaboratorImpl>? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfCollaboratorImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "list", reader)
                }
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    // Clears bit 1, the timestamp position among the constructor parameters: -1
                    // becomes 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 2 for id; if timestamp was also read, the mask reaches
                    // 0xfffffff9, the value tested after the loop.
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
        // The casts are sound only because this branch requires both bits cleared, which means
        // both locals were assigned non-null values.
        return if (mask0 == 0xfffffff9.toInt()) {
            CollaboratorListCommandImpl(
                list = list ?: throw Util.missingProperty("list", "list", reader),
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            // Example: a body holding only list leaves mask0 at -1, so both bits stay set and the
            // constructor supplies LocalDateTime.now() and "collaboratorList"; the constructor
            // found here is cached for later calls.
            val localConstructor: Constructor<CollaboratorListCommandImpl> = this.constructorRef
                ?: CollaboratorListCommandImpl::class.java.getDeclaredConstructor(List::class.java,
                    LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                list ?: throw Util.missingProperty("list", "list", reader),
                timestamp,
                id,
                mask0,
                null
            )
		}
    }

    override fun toJson(writer: JsonWriter, value_: CollaboratorListCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfCollaboratorImplAdapter.toJson(writer, value_.list)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
