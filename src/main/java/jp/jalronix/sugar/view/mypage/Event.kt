/*
 * One-time outcomes of the profile, logout and withdrawal actions. Every error variant except
 * WithdrawError carries its exception.
 */
package jp.jalronix.sugar.view.mypage

sealed class Event {
    object SaveProfileSuccess : Event()
    object LogoutSuccess : Event()
    object WithdrawSuccess : Event()
    object WithdrawError : Event()
    data class LogoutError(val e: Exception) : Event()
    data class SaveProfileError(val e: Exception) : Event()
    data class LoadProfileError(val e: Exception) : Event()
}
