/*
 * A Command with no fields, identified only by its type.
 */
package jp.jalronix.sugar.domain.player

interface PongCommand : Command
