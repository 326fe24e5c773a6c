/*
 * Builds the StoreViewModel factory for any Android component, resolving StoreApplication from
 * that component's Koin scope.
 */
@file:JvmName("StoreViewModelKt")

package jp.jalronix.sugar.view.store

import android.content.ComponentCallbacks
import jp.jalronix.sugar.application.store.StoreApplication
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope

fun ComponentCallbacks.storeViewModelFactory(): StoreViewModel.Factory {
    val storeApplication: StoreApplication by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<StoreApplication>() }
    // Passing the lazy value here reads it at once, so the Koin lookup happens during this call.
    return StoreViewModel.Factory(storeApplication)
}
