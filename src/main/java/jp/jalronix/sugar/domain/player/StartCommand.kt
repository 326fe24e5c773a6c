/*
 * A Command without payload, recognised purely by its type.
 */
package jp.jalronix.sugar.domain.player

interface StartCommand : Command
