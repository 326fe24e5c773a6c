/*
 * Converts ProfileRepositoryMyProfileResultImpl to and from a JSON object with two keys, handing
 * each value to the Moshi adapter for its own type. The options table and the two child adapters
 * are built once in the constructor and reused on every call. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the result only after the object closes. toJson always
 * writes profile first, then additionalInfo.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.Moshi

class ProfileRepositoryMyProfileResultImplJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<ProfileRepositoryMyProfileResultImpl>() {
    /**
     * The index order here must match the when branches below: profile is 0 and additionalInfo is
     * 1.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("profile","additionalInfo")
    private val profileImplAdapter = moshi.adapter<jp.jalronix.sugar.adapter.front.profile.ProfileImpl>(jp.jalronix.sugar.adapter.front.profile.ProfileImpl::class.java,emptySet(),"profile")
    private val userAdditionalInfoImplAdapter = moshi.adapter<jp.jalronix.sugar.adapter.front.profile.UserAdditionalInfoImpl>(jp.jalronix.sugar.adapter.front.profile.UserAdditionalInfoImpl::class.java,emptySet(),"additionalInfo")
    override fun toString() = "GeneratedJsonAdapter(ProfileRepositoryMyProfileResultImpl)"
    override fun fromJson(reader: com.squareup.moshi.JsonReader): jp.jalronix.sugar.adapter.front.profile.ProfileRepositoryMyProfileResultImpl {
        reader.beginObject()
        var tmpProfile0: jp.jalronix.sugar.adapter.front.profile.ProfileImpl? = null
        var tmpAdditionalInfo1: jp.jalronix.sugar.adapter.front.profile.UserAdditionalInfoImpl? = null
        
        // A repeated key overwrites the earlier value. For
        // {"extra":1,"profile":{},"additionalInfo":{}}, "extra" maps to -1 and is skipped.
        while (reader.hasNext()) {
           when(reader.selectName(options)){
                0 -> tmpProfile0 = profileImplAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("profile","profile",reader)
                1 -> tmpAdditionalInfo1 = userAdditionalInfoImplAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("additionalInfo","additionalInfo",reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
         }
        reader.endObject()
        // These checks run only after endObject, so a missing key fails here. An explicit null has
        // already failed inside the loop.
        if(tmpProfile0 == null) throw com.squareup.moshi.internal.Util.missingProperty("profile","profile",reader)
        if(tmpAdditionalInfo1 == null) throw com.squareup.moshi.internal.Util.missingProperty("additionalInfo","additionalInfo",reader)
        return jp.jalronix.sugar.adapter.front.profile.ProfileRepositoryMyProfileResultImpl(tmpProfile0,tmpAdditionalInfo1)
     }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: jp.jalronix.sugar.adapter.front.profile.ProfileRepositoryMyProfileResultImpl?) {
        // A null value is rejected here rather than written as JSON null.
        if(value_==null)throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("profile")
        profileImplAdapter.toJson(writer, value_.profile)
        writer.name("additionalInfo")
        userAdditionalInfoImplAdapter.toJson(writer, value_.additionalInfo)
        writer.endObject()
     }
}
