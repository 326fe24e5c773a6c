/*
 * Checks a candy menu and returns either a menu or a verification error as a Result.
 */
package jp.jalronix.sugar.application.purchase

import com.github.kittinunf.result.Result

import jp.jalronix.sugar.domain.purchase.candy.CandyMenu

interface CandyMenuVerifyApplication {
    suspend fun verify(current: CandyMenu): Result<CandyMenu, CandyMenuVerifyError>
}
