/*
 * Maps TierThreshold to a JSON array of integers and back. The factory hands out this adapter only
 * when the requested type is exactly TierThreshold and returns null otherwise, so Moshi tries its
 * other factories. Reading wraps the collected ints in TierThresholdImpl, and writing walks the
 * value through require.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

import jp.jalronix.sugar.adapter.player.TierThresholdImpl
import jp.jalronix.sugar.domain.purchase.TierThreshold

class TierThresholdJsonAdapter: JsonAdapter<TierThreshold>() {
    companion object {
        val factory = JsonAdapter.Factory { type: Type, annotations: Set<Annotation>, moshi: Moshi ->
            when (type) {
                TierThreshold::class.java -> TierThresholdJsonAdapter()
                else -> null
            }
        }
    }

    // Array から List になるので read 方法を独自に実装.
    override fun fromJson(reader: JsonReader): TierThreshold {
        // Each element must be a JSON number readable as an int; an empty array yields an empty
        // list.
        var sList = mutableListOf<Int>()
        reader.beginArray()
        while (reader.hasNext()) {
            sList.add(reader.nextInt())
        }
        reader.endArray()
        return TierThresholdImpl(sList.toList())
    }

    // `value` が null の場合は null を書き込む.
    override fun toJson(writer: JsonWriter, value: TierThreshold?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginArray()
        // Writes require(2), require(3) and so on, stopping at the first null; if require(2)
        // already returns null the output is [].
        var i = 2
        var current = value.require(i)
        while (current != null) {
            writer.value(current)
            i++
            current = value.require(i)
        }
        writer.endArray()
    }

}
