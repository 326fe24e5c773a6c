/*
 * Builds a Moshi JsonAdapter.Factory that returns the supplied adapter only when the requested
 * type is exactly R's class. Any other type, including subclasses and parameterized types, gets
 * null, so Moshi tries later factories.
 */
package jp.jalronix.sugar.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

object EntityIdJsonAdapterFactory {
    inline operator fun <reified R : Any> invoke(
        noinline adapter: () -> JsonAdapter<R>
    ): JsonAdapter.Factory {
        return object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return when (type) {
                    R::class.java -> adapter()
                    else -> null
                }
            }
        }
    }
}
