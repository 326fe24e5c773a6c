/*
 * Converts UpgradeRequest to and from a JSON object with the keys "userId" and
 * "subscriptionToken". Reading fills two nullable locals from the stream and requires both once
 * the object closes. Writing emits both keys in a fixed order through the delegate adapters
 * obtained from Moshi in the constructor.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import jp.jalronix.sugar.adapter.UserIdImpl

class UpgradeRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UpgradeRequest>() {

    /**
     * Indices here are what selectName returns: 0 for "userId", 1 for "subscriptionToken", and -1
     * for any other name, which is skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "subscriptionToken")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> = moshi.adapter(UserIdImpl::class.java, emptySet(), "userId")

    /**
     * Reads and writes a JSON array of strings, and repeated strings collapse into one element
     * because the result is a Set.
     */
    private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(
            Types.newParameterizedType(
                    MutableSet::class.java,
                    String::class.java),
            emptySet(),
            "subscriptionToken")

    override fun fromJson(reader: JsonReader): UpgradeRequest {
        var userId: UserIdImpl? = null
        var subscriptionToken: Set<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key fails here, while an absent key is only
                // detected after the loop. A repeated key overwrites the earlier value.
                0 -> userId = userIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> subscriptionToken = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionToken", "subscriptionToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UpgradeRequest(
                (userId ?: throw Util.missingProperty("userId", "userId", reader)),
                (subscriptionToken ?: throw Util.missingProperty("subscriptionToken", "subscriptionToken", reader)))
    }

    override fun toJson(writer: JsonWriter, value_: UpgradeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdImplAdapter.toJson(writer, value_.userId)
        writer.name("subscriptionToken")
        setOfStringAdapter.toJson(writer, value_.subscriptionToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpgradeRequest)"
}
