/*
 * Maps SessionState to its rawValue string in JSON and back, and offers a factory so Moshi picks
 * this adapter for SessionState.
 */
package jp.jalronix.sugar.viewSupport.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.jalronix.sugar.domain.front.session.SessionState

/**
 * The moshi adapter for SessionState
 */
class SessionStateJsonAdapter : JsonAdapter<SessionState>() {
    companion object {
        /**
         * Returns the adapter only for the exact SessionState type; returning null lets Moshi ask
         * its other factories.
         */
        val factory = JsonAdapter.Factory { type, annotations, moshi ->
            if (type == SessionState::class.java) {
                SessionStateJsonAdapter()
            } else {
                null
            }
        }
    }

    override fun fromJson(reader: JsonReader): SessionState {
        // Only ARCHIVED, ONLINE and SCHEDULED are matched; any other string throws
        // IllegalArgumentException.
        return when (val value = reader.nextString()) {
            SessionState.ARCHIVED.rawValue -> SessionState.ARCHIVED
            SessionState.ONLINE.rawValue -> SessionState.ONLINE
            SessionState.SCHEDULED.rawValue -> SessionState.SCHEDULED
            else -> throw IllegalArgumentException("unknown state")
        }
    }

    override fun toJson(writer: JsonWriter, value: SessionState?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value.rawValue)
    }
}
