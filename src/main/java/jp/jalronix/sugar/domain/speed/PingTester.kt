/*
 * Suspending ping test returning a list of Long samples and a flag.
 */
package jp.jalronix.sugar.domain.speed

interface PingTester {
    suspend fun test(): Pair<List<Long>, Boolean>
}
