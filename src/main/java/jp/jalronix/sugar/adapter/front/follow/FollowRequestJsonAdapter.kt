/*
 * Converts FollowRequest to and from a JSON object with the keys userId and password, handing each
 * value to an adapter obtained from the supplied Moshi instance. Reading fills local variables in
 * whatever key order arrives, skips unknown keys, and builds the object only after the closing
 * brace. Writing emits both keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.adapter.UserIdImpl

class FollowRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowRequest>() {
    /**
     * The index order here fixes the numbers that selectName returns below: 0 for userId and 1 for
     * password.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "password")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> = moshi.adapter<UserIdImpl>(UserIdImpl::class.java,
            emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "password")

    override fun fromJson(reader: JsonReader): FollowRequest {
        var userId: UserIdImpl? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for userId fails here at once, while an absent key is
                // caught only after the object ends.
                0 -> userId = userIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
                        reader)
                // Null is accepted, and a repeated key overwrites the earlier value.
                1 -> password = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FollowRequest(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                password = password)
    }

    override fun toJson(writer: JsonWriter, value_: FollowRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdImplAdapter.toJson(writer, value_.userId)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: 21 for the prefix, 13 for the name and 1 for
     * the paren.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FollowRequest").append(')')
    }
}
