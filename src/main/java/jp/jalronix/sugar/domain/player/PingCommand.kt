/*
 * A Command with no payload, so its type alone tells the handler what arrived.
 */
package jp.jalronix.sugar.domain.player

interface PingCommand : Command
