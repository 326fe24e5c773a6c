/*
 * Moshi adapter between AuthenticateImpl and a JSON object with "id" and "password". The id goes
 * through whatever adapter Moshi supplies for UserIdImpl, and the password through the string
 * adapter. fromJson accepts the keys in any order and ignores extra keys. Both fields are required
 * and must not be null. toJson always writes id first, then password, as plain values.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.adapter.UserIdImpl

class AuthenticateImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticateImpl>() {
    /**
     * The order here fixes the branch numbers below: 0 is "id" and 1 is "password".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "password")
    private val userIdImplAdapter: JsonAdapter<UserIdImpl> =
        moshi.adapter(UserIdImpl::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "password")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AuthenticateImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthenticateImpl {
        var id: UserIdImpl? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for either field throws at once, naming that field; repeated keys keep
                // the last value.
                0 -> id = userIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                    "password", reader)
                -1 -> {
                    // Unknown keys are consumed as a name and value pair so that parsing stays on
                    // key boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The id is checked first, so an object missing both fields reports "id".
        return AuthenticateImpl(id = id ?: throw Util.missingProperty("id", "id", reader), password
            = password ?: throw Util.missingProperty("password", "password", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AuthenticateImpl?) {
        // A null value throws; callers wanting null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        userIdImplAdapter.toJson(writer, value_.id)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
