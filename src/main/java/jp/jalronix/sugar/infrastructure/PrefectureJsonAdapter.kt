/*
 * Serializes Prefecture as a bare JSON string of its rawValue. Its factory hands this adapter to
 * Moshi only for the Prefecture type.
 */
package jp.jalronix.sugar.infrastructure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PrefectureJsonAdapter : JsonAdapter<Prefecture>() {
    companion object {
        /**
         * Annotations are ignored, so this adapter serves every Prefecture property. Other types
         * get null, so Moshi moves on to its next factory.
         */
        val factory = JsonAdapter.Factory { type, _, _ ->
            if (type == Prefecture::class.java) {
                PrefectureJsonAdapter()
            } else {
                null
            }
        }
    }

    override fun fromJson(reader: JsonReader): Prefecture {
        // A JSON null fails here because nextString expects a string. Writing null, by contrast,
        // emits a JSON null.
        val rawValue = reader.nextString()
        return Prefecture(rawValue)
    }

    override fun toJson(writer: JsonWriter, value: Prefecture?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.rawValue)
        }
    }
}
