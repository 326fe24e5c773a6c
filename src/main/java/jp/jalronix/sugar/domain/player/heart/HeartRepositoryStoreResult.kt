/*
 * Result of one store: the Int increment plus Long sum, round and round count.
 */
package jp.jalronix.sugar.domain.player.heart

interface HeartRepositoryStoreResult {
    val incrementCount: Int
    val sum: Long
    val round: Long
    val roundCount: Long
}
