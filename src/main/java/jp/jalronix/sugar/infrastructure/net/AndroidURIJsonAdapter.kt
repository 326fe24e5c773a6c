/*
 * Moshi adapter that reads JSON strings into android.net.Uri with Uri.parse and writes a Uri back
 * with toString; a null Uri is written as JSON null. Its factory supplies the adapter only when
 * the requested type is Uri.
 */
package jp.jalronix.sugar.infrastructure.net

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Moshiで受け取るAndroidのURIをパースするアダプター
 */
class AndroidURIJsonAdapter : JsonAdapter<Uri>() {

    override fun fromJson(reader: JsonReader): Uri? {
        // Uri.parse does no validation, so any string becomes a Uri without error.
        return Uri.parse(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: Uri?) {
        value ?: run {
            writer.nullValue()
            return
        }
        writer.value(value.toString())
    }

    companion object {
        /**
         * ファクトリ
         */
        val factory = Factory { type, _, _ ->
            when (type) {
                Uri::class.java -> AndroidURIJsonAdapter()
                else -> null
            }
        }
    }
}
