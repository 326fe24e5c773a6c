/*
 * A Command with no payload, acted on by type alone.
 */
package jp.jalronix.sugar.domain.player

interface ResetStreamCommand : Command
