/*
 * Converts ArtistsRepositoryResultImpl to and from a JSON object with the keys artist, profile and
 * inSession, passing each value to a Moshi adapter that the constructor gets for that field's
 * type. Reading collects the fields as their keys arrive, in any order, and builds the result once
 * the object closes. Writing emits all three keys in a fixed order. artist and profile must be
 * present and non-null, while inSession may be absent or null.
 */
package jp.jalronix.sugar.adapter.front.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.adapter.front.session.InSessionImpl

class ArtistsRepositoryResultImplJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistsRepositoryResultImpl>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the 0, 1 and
     * 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist",
        "profile",
        "inSession"
    )

    private val artistImplAdapter: JsonAdapter<ArtistImpl> = moshi.adapter(ArtistImpl::class.java,
            emptySet(), "artist")

    private val profileImplAdapter: JsonAdapter<ProfileImpl> = moshi.adapter(ProfileImpl::class.java,
            emptySet(), "profile")

    /**
     * This adapter is typed nullable, so a JSON null it reads is stored as a null inSession
     * instead of being rejected the way artist and profile are.
     */
    private val nullableInSessionImplAdapter: JsonAdapter<InSessionImpl?> = moshi.adapter(InSessionImpl::class.java,
            emptySet(), "inSession")

    override fun toString(): String {
        // The capacity is the exact output length: 20 for the prefix, 1 for each parenthesis and
        // 27 for the class name, which gives 49.
        val total = 49
        return StringBuilder(total).run {
            append("GeneratedJsonAdapter")
            append("(")
            append("ArtistsRepositoryResultImpl")
            append(")")
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): ArtistsRepositoryResultImpl {
        // A null local here means the key has not been seen yet. If a key appears more than once,
        // the later value overwrites the earlier one.
        var artist: ArtistImpl? = null
        var profile: ProfileImpl? = null
        var inSession: InSessionImpl? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once, which is a different error from
                    // the key being absent.
                    artist = artistImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artist", "artist", reader)
                }

                1 -> {
                    profile = profileImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
                }

                2 -> {
                    inSession = nullableInSessionImplAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys come back as -1 and are skipped along with their values, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that was never read throws missingProperty here, after the whole object
        // has been consumed.
        return ArtistsRepositoryResultImpl(
            artist = artist ?: throw Util.missingProperty("artist", "artist", reader),
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
            inSession = inSession
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtistsRepositoryResultImpl?) {
        if (value_ == null) {
            // Null values are rejected, so callers that need to write null must wrap this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist")
        artistImplAdapter.toJson(writer, value_.artist)
        writer.name("profile")
        profileImplAdapter.toJson(writer, value_.profile)
        writer.name("inSession")
        nullableInSessionImplAdapter.toJson(writer, value_.inSession)
        writer.endObject()
    }
}
