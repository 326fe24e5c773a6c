/*
 * Reads and writes OnlineSessionSummaryImpl as a JSON object through Moshi, handing each field to
 * a per-type adapter fetched once from the Moshi instance in the constructor. fromJson walks the
 * object's names, matches each against options by index, and rejects any JSON null. It also
 * records in a bit mask whether isPremium was present, then builds the object either through the
 * primary constructor or through a reflectively cached defaults constructor. toJson writes all
 * eight names in a fixed order.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.front.session.SessionState
import org.joda.time.LocalDateTime

class OnlineSessionSummaryImplJsonAdapter(
        moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OnlineSessionSummaryImpl>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson (0 = sessionId to 7 = isPremium) depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("sessionId", "state", "title", "sessionThumbnailUrl", "requireFollowPassword",
                    "owner", "startDate", "isPremium")

    private val sessionIdImplAdapter: com.squareup.moshi.JsonAdapter<SessionIdImpl> = moshi
            .adapter(SessionIdImpl::class.java, emptySet(), "sessionId")

    private val sessionStateAdapter: com.squareup.moshi.JsonAdapter<SessionState> = moshi
            .adapter(SessionState::class.java, emptySet(), "state")

    /**
     * One String adapter serves both title and sessionThumbnailUrl; the Boolean adapter below
     * likewise serves requireFollowPassword and isPremium.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi
            .adapter(Boolean::class.java, emptySet(), "requireFollowPassword")

    private val profileImplAdapter: com.squareup.moshi.JsonAdapter<ProfileImpl> = moshi
            .adapter(ProfileImpl::class.java, emptySet(), "owner")

    private val localDateTimeAdapter: com.squareup.moshi.JsonAdapter<LocalDateTime> = moshi
            .adapter(LocalDateTime::class.java, emptySet(), "startDate")

    @Volatile
    private var constructorRef: Constructor<OnlineSessionSummaryImpl>? = null

    override fun fromJson(reader: JsonReader): OnlineSessionSummaryImpl {
        var sessionId: SessionIdImpl? = null
        var state: SessionState? = null
        var title: String? = null
        var sessionThumbnailUrl: String? = null
        var requireFollowPassword: Boolean? = null
        var owner: ProfileImpl? = null
        var startDate: LocalDateTime? = null
        // Starts as false only so a non-null Boolean can go into the defaults constructor's
        // primitive slot; with the isPremium bit still set, that constructor substitutes its own
        // default.
        var isPremium: Boolean? = false
        // All bits set means "use the default" for every parameter; only bit 7, the eighth
        // parameter isPremium, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values; a repeated known name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present-but-null value throws unexpectedNull here, which is kept apart
                    // from an absent field, reported later as missingProperty.
                    sessionId = sessionIdImplAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    }
                }
                1 -> {
                    state = sessionStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                3 -> {
                    sessionThumbnailUrl = stringAdapter.fromJson(reader)
                    if (sessionThumbnailUrl == null) {
                        throw Util.unexpectedNull("sessionThumbnailUrl",
                                "sessionThumbnailUrl", reader)
                    }
                }
                4 -> {
                    requireFollowPassword = booleanAdapter.fromJson(reader)
                    if (requireFollowPassword == null) {
                        throw Util.unexpectedNull("requireFollowPassword", "requireFollowPassword",
                                reader)
                    }
                }
                5 -> {
                    owner = profileImplAdapter.fromJson(reader)
                    if (owner == null) {
                        throw Util.unexpectedNull("owner", "owner", reader)
                    }
                }
                6 -> {
                    startDate = localDateTimeAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }
                7 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                    if (isPremium == null) {
                        throw Util.unexpectedNull("isPremium", "isPremium", reader)
                    }
                    // Clears bit 7 to mark isPremium as supplied: -1 and 0xffffff7f gives
                    // 0xffffff7f (-129).
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when isPremium was read, so every argument is known and the plain constructor
        // is used; required fields that never appeared still throw missingProperty.
        if (mask0 == 0xffffff7f.toInt()) {
            return OnlineSessionSummaryImpl(
		            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId",
				            reader), 
		            state = state ?: throw Util.missingProperty("state", "state", reader), 
		            title = title ?: throw Util.missingProperty("title", "title", reader), 
		            sessionThumbnailUrl = sessionThumbnailUrl ?: throw Util
				            .missingProperty("sessionThumbnailUrl", "sessionThumbnailUrl", reader),
                    requireFollowPassword = requireFollowPassword ?: throw Util
		            .missingProperty("requireFollowPassword", "requireFollowPassword", reader),
		            owner = owner ?: throw Util.missingProperty("owner", "owner", reader), 
		            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate",
				            reader), 
		            isPremium = isPremium as Boolean)
        }
        // Reads the volatile field once into a local so the null check and the use see the same
        // value.
        val localConstructor = this.constructorRef
        // The defaults constructor takes the eight fields plus an Int mask and a marker parameter;
        // Integer.TYPE is the primitive int for the mask.
        val constructor = localConstructor ?: OnlineSessionSummaryImpl::class.java
                .getDeclaredConstructor(SessionIdImpl::class.java, SessionState::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        ProfileImpl::class.java, LocalDateTime::class.java,
                        Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Reached only when isPremium was absent, so mask0 is still -1 and the placeholder false
        // is replaced by the class's default; the marker argument is null.
        return constructor.newInstance(
		        sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
		        state ?: throw Util.missingProperty("state", "state", reader),
		        title ?: throw Util.missingProperty("title", "title", reader),
		        sessionThumbnailUrl ?: throw Util.missingProperty("sessionThumbnailUrl",
				        "sessionThumbnailUrl", reader),
		        requireFollowPassword ?: throw Util.missingProperty("requireFollowPassword",
				        "requireFollowPassword", reader),
		        owner ?: throw Util.missingProperty("owner", "owner", reader),
		        startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
		        isPremium, 
		        mask0, 
		        null
        )
    }

    /**
     * Rejects null directly; writing a nullable value needs the nullSafe() wrapper, as the message
     * says.
     */
    override fun toJson(writer: JsonWriter, value_: OnlineSessionSummaryImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, isPremium included even when it holds its default, so output
        // always carries all eight names.
        writer.beginObject()
        writer.name("sessionId")
        sessionIdImplAdapter.toJson(writer, value_.sessionId)
        writer.name("state")
        sessionStateAdapter.toJson(writer, value_.state)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sessionThumbnailUrl")
        stringAdapter.toJson(writer, value_.sessionThumbnailUrl)
        writer.name("requireFollowPassword")
        booleanAdapter.toJson(writer, value_.requireFollowPassword)
        writer.name("owner")
        profileImplAdapter.toJson(writer, value_.owner)
        writer.name("startDate")
        localDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("isPremium")
        booleanAdapter.toJson(writer, value_.isPremium)
        writer.endObject()
    }

    /**
     * Names the target type so the adapter can be told apart in logs and error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"OnlineSessionSummaryImpl"})"
    }
}
