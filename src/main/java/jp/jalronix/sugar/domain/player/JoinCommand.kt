/*
 * Marker Command with no members of its own.
 */
package jp.jalronix.sugar.domain.player

interface JoinCommand: Command
