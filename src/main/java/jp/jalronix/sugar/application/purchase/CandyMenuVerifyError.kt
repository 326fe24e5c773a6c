/*
 * Verification failures for a candy menu, carried as exceptions inside Results.
 */
package jp.jalronix.sugar.application.purchase

sealed class CandyMenuVerifyError : Exception() {
    class CandyMenuPurchaseConditionChanged : CandyMenuVerifyError()

    class CandyMenuIsNotExists : CandyMenuVerifyError()
}
