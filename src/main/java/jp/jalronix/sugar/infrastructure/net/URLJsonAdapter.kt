/*
 * Moshi adapter that reads and writes java.net.URL as its string form. The factory supplies it
 * only for the URL type and returns null otherwise.
 */
package jp.jalronix.sugar.infrastructure.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.net.URL

class URLJsonAdapter : JsonAdapter<URL>() {
    companion object {
        val factory = JsonAdapter.Factory { type, _, _ ->
            if (type == URL::class.java) { URLJsonAdapter() } else { null }
        }
    }

    /**
     * A malformed string makes the URL constructor throw MalformedURLException.
     */
    override fun fromJson(reader: JsonReader): URL = URL(reader.nextString())
    override fun toJson(writer: JsonWriter, value: URL?) {
        if (value == null) { writer.nullValue(); return }
        writer.value(value.toString())
    }
}
