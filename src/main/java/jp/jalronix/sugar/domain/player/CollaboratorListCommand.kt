/*
 * Command carrying a whole list of Collaborator values.
 */
package jp.jalronix.sugar.domain.player

interface CollaboratorListCommand : Command {
    val list: List<Collaborator>
}
