/*
 * Receives a store result together with the repository that produced it.
 */
package jp.jalronix.sugar.domain.player.heart

interface HeartRepositoryListener {
    fun heartRepository(
        heartRepository: HeartRepository,
        onStore: HeartRepositoryStoreResult,
    )
}
