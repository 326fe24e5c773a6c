/*
 * Converts ParticipantTokenImpl to and from a bare JSON string holding its token. The companion
 * factory gives Moshi this adapter only when the requested type is exactly ParticipantTokenImpl.
 * For any other type it returns null, so Moshi tries other factories.
 */
package jp.jalronix.sugar.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

class ParticipantSessionTokenJsonAdapter : JsonAdapter<ParticipantTokenImpl>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return if (type === ParticipantTokenImpl::class.java) {
                    ParticipantSessionTokenJsonAdapter()
                } else null
            }
        }
    }

    override fun fromJson(reader: JsonReader): ParticipantTokenImpl? {
        return reader.nextString()?.let { ParticipantTokenImpl(it) }
    }

    override fun toJson(writer: JsonWriter, value: ParticipantTokenImpl?) {
        // Writing a null value throws JsonEncodingException instead of emitting JSON null.
        writer.value(value?.token ?: throw JsonEncodingException("value is null"))
    }
}
