/*
 * Holds a speed check's state: processing, a finished result, or the exception that ended it.
 */
package jp.jalronix.sugar.view.speed

import jp.jalronix.sugar.domain.speed.SpeedCheckerResult

sealed class State {
    object Processing : State()
    data class Success(val result: SpeedCheckerResult) : State()
    data class Error(val exception: Exception) : State()
}
