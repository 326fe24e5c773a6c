/*
 * Converts ArtistImpl to and from a JSON object with seven keys, using Moshi adapters obtained
 * once per field type. fromJson reads keys in any order into local nullable slots, records in a
 * bitmask whether enablePremiumFollow appeared, then builds the object either through the normal
 * constructor or through a reflective constructor that fills in that parameter's default. The
 * reflective constructor is looked up lazily and cached in a volatile field shared across calls.
 * toJson writes the same seven keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.front.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

class ArtistImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistImpl>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "birthday",
            "wager", "needsFollowPassword", "alias", "enablePremiumFollow")

    private val artistIdImplAdapter: JsonAdapter<ArtistIdImpl> =
            moshi.adapter<ArtistIdImpl>(ArtistIdImpl::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "text")

    private val nullableYearMonthDayAdapter: JsonAdapter<YearMonthDay?> =
            moshi.adapter<YearMonthDay?>(YearMonthDay::class.java, emptySet(), "birthday")

    /**
     * This one adapter serves wager, needsFollowPassword and enablePremiumFollow.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "wager")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "alias")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
     * just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArtistImpl>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ArtistImpl").append(')') }

    override fun fromJson(reader: JsonReader): ArtistImpl {
        var id: ArtistIdImpl? = null
        var text: String? = null
        var birthday: YearMonthDay? = null
        var wager: Boolean? = null
        var needsFollowPassword: Boolean? = null
        var alias: String? = null
        // This false is only passed when its mask bit is set, so the constructor replaces it with
        // its own default.
        var enablePremiumFollow: Boolean? = false
        // All bits set means every defaultable parameter uses its default; bit 6 (0x40) belongs to
        // enablePremiumFollow, the seventh parameter, and -1 and 0xffffffbf leaves 0xffffffbf.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws unexpectedNull, while an absent key is
                // reported later by missingProperty.
                0 -> id = this.artistIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                // Null and absence both leave birthday null.
                2 -> birthday = this.nullableYearMonthDayAdapter.fromJson(reader)
                3 -> wager = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wager",
                        "wager", reader)
                4 -> needsFollowPassword = this.booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("needsFollowPassword", "needsFollowPassword", reader)
                5 -> alias = this.nullableStringAdapter.fromJson(reader)
                6 -> {
                    enablePremiumFollow = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("enablePremiumFollow", "enablePremiumFollow", reader)
                    // Clear the default-parameter bit for enablePremiumFollow
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // True only when enablePremiumFollow was read, so every value is known and no default is
        // needed.
        if (mask0 == 0xffffffbf.toInt()) {
            // No defaults needed, call the constructor directly
            return ArtistImpl(
                id ?: throw Util.missingProperty("id", "id", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                birthday,
                wager ?: throw Util.missingProperty("wager", "wager", reader),
                needsFollowPassword ?: throw Util.missingProperty("needsFollowPassword",
                        "needsFollowPassword", reader),
                alias,
                enablePremiumFollow as Boolean
            )
        }
        // The field is read once into a local so the volatile value is not re-read between check
        // and use.
        val localConstructor: Constructor<ArtistImpl>? = this.constructorRef
        if (localConstructor == null) {
            this.constructorRef =
                ArtistImpl::class.java.getDeclaredConstructor(ArtistIdImpl::class.java,
                    String::class.java, YearMonthDay::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        }
        // When the local was null, the field has just been set above.
        val localBoundConstructor = localConstructor ?: this.constructorRef!!
        // mask0 tells the constructor to use its default for enablePremiumFollow; the final null
        // fills the marker parameter.
        val instance = localBoundConstructor.newInstance(id ?: throw Util.missingProperty("id", "id",
                reader), text ?: throw Util.missingProperty("text", "text", reader), birthday,
                wager ?: throw Util.missingProperty("wager", "wager", reader),
                needsFollowPassword ?: throw Util.missingProperty("needsFollowPassword",
                "needsFollowPassword", reader), alias, enablePremiumFollow, mask0, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: ArtistImpl?) {
        // Nulls are rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names match the options list, so output can be read back by fromJson.
        writer.name("id")
        this.artistIdImplAdapter.toJson(writer, value_.id)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("birthday")
        this.nullableYearMonthDayAdapter.toJson(writer, value_.birthday)
        writer.name("wager")
        this.booleanAdapter.toJson(writer, value_.wager)
        writer.name("needsFollowPassword")
        this.booleanAdapter.toJson(writer, value_.needsFollowPassword)
        writer.name("alias")
        this.nullableStringAdapter.toJson(writer, value_.alias)
        writer.name("enablePremiumFollow")
        this.booleanAdapter.toJson(writer, value_.enablePremiumFollow)
        writer.endObject()
    }
}
