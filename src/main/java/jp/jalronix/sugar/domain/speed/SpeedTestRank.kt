/*
 * Six grades from S, the best, down to E, assigned by SpeedCheckerResult.
 */
package jp.jalronix.sugar.domain.speed

/**
 * Speed Testのランク付け
 **/
enum class SpeedTestRank {
    S,
    A,
    B,
    C,
    D,
    E
}
