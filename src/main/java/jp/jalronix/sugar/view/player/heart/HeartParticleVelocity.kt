/*
 * Heart speeds: upward scales with density, and the spread is width/36 (720 gives 20).
 */
package jp.jalronix.sugar.view.player.heart

interface HeartParticleVelocity {
    fun calcVelocityY(density: Float) = -100f * density

    fun calcVelocityDeviationX(containerWidth: Int) = containerWidth / 36f
}
