package jp.jalronix.sugar.view.player

/**
 * The private constructor limits subclasses to those nested inside, and each one carries
 * startFrom.
 */
sealed class ParticipantPlayerActivityArgument private constructor(val startFrom: PlayerStartFrom) {
}
