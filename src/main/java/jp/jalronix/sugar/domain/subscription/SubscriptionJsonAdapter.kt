/*
 * Converts Subscription to and from a JSON object with the keys expireDate and token. Each value
 * is handled by an adapter obtained from the Moshi instance. Reading walks the object's names and
 * fills two nullable locals, then builds the Subscription only if both were seen. Writing always
 * emits both fields in a fixed order.
 */
package jp.jalronix.sugar.domain.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDateTime

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * Index order matters: selectName returns 0 for expireDate and 1 for token, and the when in
     * fromJson relies on this.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expireDate", "token")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, setOf<Annotation>(), "expireDate")
    private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), setOf<Annotation>(), "token")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Subscription)"
    }

    override fun fromJson(reader: JsonReader): Subscription {
        var localDateTime: LocalDateTime? = null
        var set: Set<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once. If a key appears twice, the
                // last value read is kept.
                0 -> localDateTime = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireDate", "expireDate", reader)
                1 -> set = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the next loop pass would
                    // read the value as a name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key absent from the object fails here with a missing-property error; for example,
        // {"token":[]} has no expireDate.
        return Subscription(
            localDateTime ?: throw Util.missingProperty("expireDate", "expireDate", reader),
            set ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expireDate")
        localDateTimeAdapter.toJson(writer, value_.expireDate)
        writer.name("token")
        setOfStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
