/*
 * Counts any exception from fetching the own profile as no profile, and a successful fetch as
 * having one.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.front.profile.ProfileRepository

interface MyProfileLoadable {
    val profileRepository: ProfileRepository

    suspend fun existMyProfile(): Boolean {
        return try {
            profileRepository.getMyself()
            true
        } catch (e: Exception) {
            false
        }
    }
}
