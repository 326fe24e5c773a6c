/*
 * A Command whose nullable closeSession flag leaves three cases to handle: true, false or absent.
 */
package jp.jalronix.sugar.domain.player

interface StopCommand : Command {
    val closeSession: Boolean?
}
