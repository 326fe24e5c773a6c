// Stand-in for com.karumi:weak, which is not served: a property delegate that holds its value weakly.
package com.karumi.weak

import java.lang.ref.WeakReference

import kotlin.reflect.KProperty

/** Delegates a property to a WeakReference: it reads back null once nothing else holds the value. */
class WeakReferenceDelegate<T> {
    private var reference: WeakReference<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
