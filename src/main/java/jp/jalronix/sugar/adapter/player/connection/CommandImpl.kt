/*
 * Adds to Command a nested Companion contract exposing a String id.
 */
package jp.jalronix.sugar.adapter.player.connection

import jp.jalronix.sugar.domain.player.Command

interface CommandImpl : Command {
    interface Companion {
        val id: String
    }
}
