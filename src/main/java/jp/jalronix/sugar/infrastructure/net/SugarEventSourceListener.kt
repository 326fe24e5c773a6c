/*
 * Receiver for commands parsed from the server-sent event stream; SugarEventSourceImpl calls it on
 * the UI thread.
 */
package jp.jalronix.sugar.infrastructure.net

import jp.jalronix.sugar.adapter.player.connection.CommandImpl

interface SugarEventSourceListener {
    /**
     * 新規コマンド受取
     *
     * @param command 新規コマンド
     */
    fun sugarEventSourceDidReceiveCommand(command: CommandImpl)
}
