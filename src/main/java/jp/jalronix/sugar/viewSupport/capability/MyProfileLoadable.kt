/*
 * Gives implementers a default profile load that runs the repository call on the Default
 * dispatcher inside its own coroutine scope. reloadProfile has no default, so each implementer
 * must write it.
 */
package jp.jalronix.sugar.viewSupport.capability

import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepositoryMyProfileResult
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

interface MyProfileLoadable : AnalyticsSendable {
  val profileRepository: ProfileRepository

  // Returns null when the server forbids access to the profile.
  suspend fun loadProfile(): ProfileRepositoryMyProfileResult? = coroutineScope {
    return@coroutineScope withContext(Dispatchers.Default) {
      try {
        profileRepository.getMyself()
      } catch (frontServerError: FrontServerError) {
        // Only the FORBIDDEN category is absorbed. Every other category is rethrown unchanged, so
        // callers still see the other server failures.
        when (frontServerError.category) {
          FrontServerErrorCategory.FORBIDDEN -> null
          else -> throw frontServerError
        }
      }
    }
  }

  suspend fun reloadProfile()
}
