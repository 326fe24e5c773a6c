/*
 * A Command reporting a view count as a plain Int.
 */
package jp.jalronix.sugar.domain.player

interface ViewCountCommand : Command {
    val count: Int
}
