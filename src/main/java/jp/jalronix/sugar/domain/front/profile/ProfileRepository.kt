/*
 * Suspending persistence of a ProfileValue and lookup of the current user's profile.
 */
package jp.jalronix.sugar.domain.front.profile

interface ProfileRepository {

    suspend fun store(value: ProfileValue)

    suspend fun getMyself(): ProfileRepositoryMyProfileResult
}
