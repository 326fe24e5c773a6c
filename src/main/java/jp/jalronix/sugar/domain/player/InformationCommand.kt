/*
 * Command carrying a single String body with the inherited fields.
 */
package jp.jalronix.sugar.domain.player

interface InformationCommand : Command {
    val body: String
}
