/*
 * A Command without fields, distinguished from others only by type.
 */
package jp.jalronix.sugar.domain.player

interface ReloadPlayerCommand : Command
