/*
 * Reads and writes ParticipantCommandImpl as a JSON object with the keys participant, timestamp
 * and id, passing each value to the adapter Moshi returns for its type. fromJson accepts the keys
 * in any order and skips unknown ones. It records in a bitmask which of timestamp and id it saw:
 * with both present it calls the plain constructor, otherwise a reflectively found constructor
 * that takes the mask, so the missing ones get their declared defaults. toJson always writes all
 * three keys.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.player.InLaneParticipantImpl
import org.joda.time.LocalDateTime

class ParticipantCommandImplJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParticipantCommandImpl>() {
    /**
     * selectName returns the index of the matched string here, giving 0 for participant, 1 for
     * timestamp and 2 for id, so reordering these strings means reordering the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "participant",
            "timestamp",
            "id",
        )

    private val inLaneParticipantImplAdapter: JsonAdapter<InLaneParticipantImpl> =
        moshi.adapter<InLaneParticipantImpl>(
            InLaneParticipantImpl::class.java,
            emptySet(),
            "participant",
        )

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter<LocalDateTime>(
            LocalDateTime::class.java,
            emptySet(),
            "timestamp",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Looked up by the first fromJson that lacks timestamp or id, then reused; concurrent first
     * calls may each look it up, and whichever assignment lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ParticipantCommandImpl>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ParticipantCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): ParticipantCommandImpl {
        var participant: InLaneParticipantImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Starts with every bit set; reading timestamp clears bit 1 (value 2) and reading id
        // clears bit 2 (value 4). A bit still set tells the mask-taking constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null under any of the three keys throws instead of falling back to a
                // default.
                0 ->
                    participant =
                        this.inLaneParticipantImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "participant",
                            "participant",
                            reader,
                        )

                1 -> {
                    timestamp =
                        this.localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader,
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    id =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both timestamp and id were read.
        // Example: JSON with only participant and id clears just bit 2, leaving 0xfffffffb, so the
        // else branch runs and timestamp takes its default.
        if (mask0 == 0xfffffff9.toInt()) {
            return ParticipantCommandImpl(
                participant =
                    participant ?: throw Util.missingProperty("participant", "participant", reader),
                timestamp = timestamp!!,
                id = id!!,
            )
        } else {
            // The parameter types must match the constructor that takes the defaults mask
            // (Integer.TYPE) plus the marker; participant has no bit in the check and is required
            // on both paths.
            val localConstructor: Constructor<ParticipantCommandImpl> =
                this.constructorRef
                    ?: ParticipantCommandImpl::class.java
                        .getDeclaredConstructor(
                            InLaneParticipantImpl::class.java,
                            LocalDateTime::class.java,
                            String::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // timestamp and id may still be null here; the constructor replaces each one whose
            // mask bit is set with its default.
            return localConstructor.newInstance(
                participant ?: throw Util.missingProperty("participant", "participant", reader),
                timestamp,
                id,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ParticipantCommandImpl?,
    ) {
        // Writing a null value needs the adapter wrapped with nullSafe(); otherwise it fails here
        // before anything is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participant")
        this.inLaneParticipantImplAdapter.toJson(writer, value_.participant)
        writer.name("timestamp")
        this.localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
