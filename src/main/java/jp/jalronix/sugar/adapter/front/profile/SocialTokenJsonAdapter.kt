/*
 * Writes a SocialToken as its raw string value, or as JSON null when there is none. Reading always
 * throws, so this adapter serves only outgoing JSON.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import jp.jalronix.sugar.domain.front.account.SocialToken

/**
 * [SocialToken]をJsonに変換するJsonAdapter
 *
 */
class SocialTokenJsonAdapter : JsonAdapter<SocialToken>() {
    companion object {
        /**
         * The match uses ==, so only the exact SocialToken class gets this adapter; a subtype or
         * any other type gets null, and Moshi goes on to its next factory.
         */
        val factory = JsonAdapter.Factory { type, annotations, moshi ->
            when {
                type == SocialToken::class.java -> {
                    SocialTokenJsonAdapter()
                }
                else -> null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SocialToken?) {
        if (value != null) {
            writer.value(value.rawValue)
        } else {
            writer.nullValue()
        }
    }

    override fun fromJson(reader: JsonReader): SocialToken? {
        throw IllegalStateException("not supported read.")
    }
}
