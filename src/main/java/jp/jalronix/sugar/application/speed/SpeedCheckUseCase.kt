/*
 * Runs a speed check on the injected dispatcher and saves the result's rank to the repository,
 * then returns the full result.
 */
package jp.jalronix.sugar.application.speed

import jp.jalronix.sugar.domain.speed.SpeedChecker
import jp.jalronix.sugar.domain.speed.SpeedCheckerResult
import jp.jalronix.sugar.domain.speed.SpeedCheckerResultRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// 速度確認ユースケース
class SpeedCheckUseCase(
    private val speedChecker: SpeedChecker,
    private val speedCheckerResultRepository: SpeedCheckerResultRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun check(): SpeedCheckerResult {
        return withContext(dispatcher) {
            // apply returns the checker's result unchanged; if saving the rank throws, the caller
            // gets the exception instead of the result.
            speedChecker.check().apply {
                speedCheckerResultRepository.save(rank)
            }
        }
    }
}
