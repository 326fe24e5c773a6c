/*
 * Provides one shared coroutine dispatcher backed by a single thread, so work dispatched on it
 * runs one task at a time.
 */
package jp.jalronix.sugar.infrastructure

import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

val realmThread: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
