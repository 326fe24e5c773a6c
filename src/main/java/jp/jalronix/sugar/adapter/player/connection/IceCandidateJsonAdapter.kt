/*
 * Converts a WebRTC IceCandidate to and from a JSON object with the keys candidate, sdpMid and
 * sdpMLineIndex. The candidate key carries the candidate's sdp string. The companion factory
 * supplies this adapter to Moshi only for the exact IceCandidate type.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.webrtc.IceCandidate

class IceCandidateJsonAdapter : JsonAdapter<IceCandidate>() {
    override fun fromJson(reader: JsonReader): IceCandidate? {
        var candidate: String? = null
        var id: String? = null
        var index: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "sdpMid" -> id = reader.nextString()
                "sdpMLineIndex" -> index = reader.nextInt()
                "candidate" -> candidate = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Keys may come in any order and unknown ones are skipped. If any of the three keys is
        // missing, the result is null rather than an error.
        return  if (candidate == null || id == null || index == null) {
            null
        } else {
            IceCandidate(id, index, candidate)
        }
    }

    override fun toJson(writer: JsonWriter, value: IceCandidate?) {
        // A null candidate is written as JSON null.
        value ?: run {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("candidate")
        writer.value(value.sdp)
        writer.name("sdpMid")
        writer.value(value.sdpMid)
        writer.name("sdpMLineIndex")
        writer.value(value.sdpMLineIndex)
        writer.endObject()
    }

    companion object {
        val factory = Factory { type, _, _ ->
            when (type) {
                IceCandidate::class.java -> IceCandidateJsonAdapter()
                else -> null
            }
        }
    }
}
