/*
 * Screen states for my page: logged in with a profile, logged out, loading, or failed with the
 * caught exception.
 */
package jp.jalronix.sugar.view.mypage

import jp.jalronix.sugar.domain.Profile

sealed class State {
    data class Login(
        val profile: Profile,
    ) : State()

    object Logout : State()

    object Loading : State()

    data class Error(
        val exception: Exception
    ) : State()
}
