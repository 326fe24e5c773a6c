/*
 * Chooses which splash policy applies at startup. The checks run in order and the first match
 * wins: an unwatched splash movie, then a completed registration flow recorded in local display
 * states, then whether the own profile can be fetched. If none match, it falls back to fresh
 * registration. Only the profile check is a suspend call, and it runs on the IO dispatcher.
 */
package jp.jalronix.sugar.view.splash

import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashViewPolicyFactory(
    private val profileRepository: ProfileRepository,
    private val displayStateLocalRepository: DisplayStateLocalRepository,
    private val coroutineScope: CoroutineScope
) {
    suspend fun create(): SplashViewPolicy {
        return when {
            isNotCompletedPlayingSplashMovie() -> SplashViewPolicy.NeedPlaySplashMovie
            isCompletedRegistration() -> SplashViewPolicy.RegistrationCompleted
            // This branch is reached only when the movie has been watched and registration is
            // unfinished.
            isLoggedIn() -> SplashViewPolicy.NeedResumeRegistration
            else -> SplashViewPolicy.NeedRegistration
        }
    }

    private fun isCompletedRegistration(): Boolean {
        return displayStateLocalRepository.get(DisplayStates.completeInitialRegistrationFlow) != null
    }

    private fun isNotCompletedPlayingSplashMovie(): Boolean {
        return displayStateLocalRepository.get(DisplayStates.completeSplashMovie) == null
    }

    // Logged in when the own profile can be fetched without an error.
    private suspend fun isLoggedIn() = withContext(coroutineScope.coroutineContext + Dispatchers.IO) {
        // Any exception counts as logged out, so a failure from any other cause also leads to
        // fresh registration.
        try {
            profileRepository.getMyself()
            true
        } catch (e: Exception) {
            false
        }
    }

}
