/*
 * Sealed base that gives each measured figure a quality used in ranking.
 */
package jp.jalronix.sugar.domain.speed

sealed class SpeedTestSpec {
    abstract val quality: Quality
}
