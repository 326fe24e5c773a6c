/*
 * Converts ParticipantTokenResultImpl to and from a JSON object with the keys userId and token,
 * handing each value to a Moshi adapter for its own type. Both field adapters are looked up once,
 * from the Moshi passed in. fromJson gathers the fields into nullable locals while scanning, then
 * builds the result only after endObject.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.jalronix.sugar.adapter.ParticipantTokenImpl
import jp.jalronix.sugar.adapter.UserIdImpl

class ParticipantTokenResultImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParticipantTokenResultImpl>() {
    /**
     * Index order matches the branches in fromJson: 0 selects userId, 1 selects token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "token")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> =
        moshi.adapter(UserIdImpl::class.java, emptySet(), "userId")

    private val participantTokenImplAdapter: JsonAdapter<ParticipantTokenImpl> =
        moshi.adapter(ParticipantTokenImpl::class.java, emptySet(),
            "token"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ParticipantTokenResultImpl)"

    override fun fromJson(reader: JsonReader): ParticipantTokenResultImpl {
        var userId: UserIdImpl? = null
        var token: ParticipantTokenImpl? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = userIdImplAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    token = participantTokenImplAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("token", "token",
                        reader
                    )
                }
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty. A repeated
        // key simply overwrites the earlier value.
        return ParticipantTokenResultImpl(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParticipantTokenResultImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, userId first and token second.
        writer.beginObject()
        writer.name("userId")
        userIdImplAdapter.toJson(writer, value_.userId)
        writer.name("token")
        participantTokenImplAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
