/*
 * Implements CommandFactory; each resetStream call builds a new ResetStreamImpl, with no shared
 * state.
 */
package jp.jalronix.sugar.adapter.player.connection

import jp.jalronix.sugar.domain.player.CommandFactory
import jp.jalronix.sugar.domain.player.ResetStreamCommand

class CommandFactoryImpl : CommandFactory {
    override fun resetStream(): ResetStreamCommand = ResetStreamImpl()
}
