/*
 * Base for adapters bound to one SocialToken subtype. Writing matches SocialTokenJsonAdapter,
 * while reading hands the raw string to makeToken, which each subclass supplies.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import jp.jalronix.sugar.domain.front.account.SocialToken

/**
 * [SocialToken]とJsonを相互に変換するJsonAdapter
 *
 */
abstract class SpecificSocialTokenJsonAdapter<T: SocialToken?> : JsonAdapter<T>() {
    override fun toJson(writer: JsonWriter, value: T?) {
        if (value != null) {
            writer.value(value.rawValue)
        } else {
            writer.nullValue()
        }
    }

    /**
     * A JSON null is consumed and gives null without calling makeToken. A number is accepted in
     * its string form by nextString, while an object or array makes it throw.
     */
    override fun fromJson(reader: JsonReader): T? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
        } else {
            val rawToken = reader.nextString()
            makeToken(rawToken)
        }
    }

    /**
     * 指定された文字列を元にSocialTokenを生成する。
     */
    abstract fun makeToken(rawValue: String): T
}
