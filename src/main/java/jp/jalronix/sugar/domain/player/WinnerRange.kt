/*
 * Holds an angular range whose bounds may lie outside 0 to 360 and tests whether an angle from 0
 * to 360 falls inside it.
 */
package jp.jalronix.sugar.domain.player

data class WinnerRange(
        val lower: Double,
        val upper: Double
) {
    /**
     * A bound outside its limits makes construction throw IllegalArgumentException.
     */
    init {
        require(-360.0 <= lower)
        require(lower <= 360.0)
        require(0.0 <= upper)
        require(upper <= 720.0)
    }

    // The angle is checked against the range shifted by -360, 0 and +360 degrees.
    fun inRange(value: Double): Boolean {
        require(value >= 0.0)
        require(value <= 360.0)
        // With lower 350 and upper 400, a value of 20 passes here, since -10 <= 20 <= 40.
        if (lower - 360 <= value && value <= upper - 360)
            return true

        if (value <= upper && lower <= value)
            return true

        // With lower -30 and upper 30, a value of 350 passes here, since 330 <= 350 <= 390.
        if (lower + 360 <= value && value <= upper + 360)
            return true

        return false
    }
}
