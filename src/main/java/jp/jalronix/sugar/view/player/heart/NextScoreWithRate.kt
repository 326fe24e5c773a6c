/*
 * Holds a score together with a birthRate, visible only within its module.
 */
package jp.jalronix.sugar.view.player.heart

internal data class NextScoreWithRate(val birthRate: Float, val score: Long)
