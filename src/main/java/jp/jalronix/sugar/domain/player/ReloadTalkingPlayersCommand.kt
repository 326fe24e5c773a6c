/*
 * A Command that carries no values, only its type.
 */
package jp.jalronix.sugar.domain.player

interface ReloadTalkingPlayersCommand : Command
