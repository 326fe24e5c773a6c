/*
 * Builds commands; its only method creates a ResetStreamCommand.
 */
package jp.jalronix.sugar.domain.player

interface CommandFactory {
    fun resetStream(): ResetStreamCommand
}
