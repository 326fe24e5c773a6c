/*
 * Hooks for a load tester bound to a player core: start and stop, skipping commands, and merging
 * participant lists.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.player.Command
import jp.jalronix.sugar.domain.player.ParticipantListCommand

interface PlayerLoadTester {
    fun start(playerCore: PlayerCore)
    fun stop()
    fun needSkip(command: Command): Boolean

    fun merge(command: ParticipantListCommand): ParticipantListCommand
}
