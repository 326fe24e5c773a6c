/*
 * Command carrying a single Collaborator plus the inherited id and timestamp.
 */
package jp.jalronix.sugar.domain.player

interface CollaboratorCommand : Command {
    val collaborator: Collaborator
}
