/*
 * Three-level grade used as the quality of speed specs, ordered best to worst.
 */
package jp.jalronix.sugar.domain.speed

enum class Quality {
    VERY_GOOD,
    GOOD,
    BAD
}
