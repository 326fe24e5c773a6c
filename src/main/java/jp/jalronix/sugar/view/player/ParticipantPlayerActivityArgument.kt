package jp.jalronix.sugar.view.player

/**
 * Being sealed, it limits subclasses to those of this package, and each one carries startFrom.
 */
sealed class ParticipantPlayerActivityArgument(open val startFrom: PlayerStartFrom) {
}
