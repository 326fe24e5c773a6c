/*
 * Converts a ProfileUpdateRequest to and from a JSON object with the keys name, birthday,
 * prefecture, gender and socialToken. Each key has a delegate adapter taken from the Moshi
 * instance at construction. fromJson matches keys by their position in options, gathers the values
 * in locals and builds the request only after the object closes. toJson writes all five keys in a
 * fixed order. Only name is required when reading.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

class ProfileUpdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileUpdateRequest>() {
    /**
     * The index of each name here must match the branches in fromJson: 0 is name and 4 is
     * socialToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "birthday", "prefecture",
        "gender", "socialToken")

    /**
     * A JSON null for name comes back as null from this adapter, and fromJson rejects it with
     * unexpectedNull instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableYearMonthDayAdapter: JsonAdapter<YearMonthDay?> =
        moshi.adapter(YearMonthDay::class.java, emptySet(), "birthday")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "prefecture")

    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
        emptySet(), "gender")

    /**
     * Whatever adapter this Moshi instance has for SocialToken is used; if that is
     * SocialTokenJsonAdapter, any socialToken key met while reading throws.
     */
    private val nullableSocialTokenAdapter: JsonAdapter<SocialToken?> =
        moshi.adapter(SocialToken::class.java, emptySet(), "socialToken")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ProfileUpdateRequest").append(')')
        }
    }

    /**
     * Each branch only assigns, so a repeated key keeps its last value: {"name":"A","name":"B"}
     * gives name "B".
     */
    override fun fromJson(reader: JsonReader): ProfileUpdateRequest {
        var name: String? = null
        var birthday: YearMonthDay? = null
        var prefecture: String? = null
        var gender: Gender? = null
        var socialToken: SocialToken? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, and that key and its value are
            // consumed so the loop can go on.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("name", "name", reader)
                1 -> birthday = nullableYearMonthDayAdapter.fromJson(reader)
                2 -> prefecture = nullableStringAdapter.fromJson(reader)
                3 -> gender = nullableGenderAdapter.fromJson(reader)
                4 -> socialToken = nullableSocialTokenAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The check for name comes after endObject, so an object such as {"gender":...} with no
        // name fails with missingProperty at the reader's path.
        reader.endObject()
        return ProfileUpdateRequest(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            birthday = birthday,
            prefecture = prefecture,
            gender = gender,
            socialToken = socialToken
        )
    }

    /**
     * Each key name is always emitted, and whether a null value then appears depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("birthday")
        nullableYearMonthDayAdapter.toJson(writer, value_.birthday)
        writer.name("prefecture")
        nullableStringAdapter.toJson(writer, value_.prefecture)
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)
        writer.name("socialToken")
        nullableSocialTokenAdapter.toJson(writer, value_.socialToken)
        writer.endObject()
    }
}
