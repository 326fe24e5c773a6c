/*
 * Suspending download test yielding a single integer result.
 */
package jp.jalronix.sugar.domain.speed

interface DownloadTester {
    suspend fun test(): Int
}
