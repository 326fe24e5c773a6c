/*
 * Immutable value holding the count sent by one store together with the server's round, roundCount
 * and sum.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.domain.player.heart.HeartRepositoryStoreResult

data class HeartRepositoryStoreResultImpl(
    override val incrementCount: Int,
    override val round: Long,
    override val roundCount: Long,
    override val sum: Long
) : HeartRepositoryStoreResult
