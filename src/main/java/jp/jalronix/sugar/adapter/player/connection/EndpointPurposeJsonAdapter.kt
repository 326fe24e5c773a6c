/*
 * Maps EndpointPurpose to and from a single JSON string. The two fixed cases are written as owner
 * and selecting, and Collaborator is written as collaborator followed by its decimal index. The
 * companion factory gives this adapter to Moshi only when the requested type is exactly
 * EndpointPurpose.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose

class EndpointPurposeJsonAdapter : JsonAdapter<EndpointPurpose>() {
    override fun fromJson(reader: JsonReader): EndpointPurpose? {
        val value = reader.nextString()
        return when (value) {
            "owner" -> EndpointPurpose.Owner
            "selecting" -> EndpointPurpose.Selecting
            else -> {
                // The match must cover the whole string. So collaborator3 yields Collaborator(3),
                // while collaborator alone, any trailing text, or a number too large for Int
                // yields null.
                val regex = """collaborator(\d+)""".toRegex()
                regex.matchEntire(value)
                    ?.groups
                    ?.get(1)
                    ?.value
                    ?.toIntOrNull()
                    ?.let { EndpointPurpose.Collaborator(it) }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: EndpointPurpose?) {
        when (value) {
            is EndpointPurpose.Owner -> writer.value("owner")
            is EndpointPurpose.Selecting -> writer.value("selecting")
            is EndpointPurpose.Collaborator -> writer.value("collaborator${value.index}")
            else -> { }
        }
    }

    companion object {
        val factory = Factory { type, _, _ ->
            when (type) {
                EndpointPurpose::class.java -> EndpointPurposeJsonAdapter()
                else -> null
            }
        }
    }
}
