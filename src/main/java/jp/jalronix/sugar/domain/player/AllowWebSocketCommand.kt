/*
 * Command with a WinnerRange, Double lower and upper bounds and an Int lower limit.
 */
package jp.jalronix.sugar.domain.player

interface AllowWebSocketCommand: Command {
    val range: WinnerRange
    val lower: Double
    val upper: Double
    val wageredCandyLowerLimit: Int
}
