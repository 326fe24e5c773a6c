/*
 * Caches the outcome of fetching the caller's own profile, covering both successes and server
 * failures. A cached non-null success is returned at once, and a cached failure is rethrown. An
 * empty storage or a null value falls through to parent. Errors that are not FrontServerError, or
 * are UNKNOWN, are rethrown without caching, so the next call tries parent again.
 */
package jp.jalronix.sugar.application.front

import com.github.kittinunf.result.Result

import jp.jalronix.sugar.domain.front.profile.ProfileCacheStorage
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepositoryMyProfileResult
import jp.jalronix.sugar.domain.front.profile.ProfileValue
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory

/**
 * @param parent cache保存先以外のリポジトリー
 * @param storage ストレージ
 */
class CachedProfileRepository(
    private val parent: ProfileRepository,
    private val storage: ProfileCacheStorage
) : ProfileRepository {

    override suspend fun getMyself(): ProfileRepositoryMyProfileResult {
        val cached = storage.get()
        when (cached) {
            null -> Unit
            is Result.Success -> cached.value?.let { return it }
            is Result.Failure -> throw cached.error
        }

        return try {
            val value = parent.getMyself()
            storage.put(Result.Success(value))
            value
        } catch (e: Exception) {
            // UNKNOWN 以外のサーバーエラーは失敗としてキャッシュする
            when {
                e !is FrontServerError ||
                        e.category == FrontServerErrorCategory.UNKNOWN -> Unit
                else -> storage.put(Result.Failure(e))
            }

            throw e
        }
    }

    /**
     * Passes straight to parent without touching the cached result.
     */
    override suspend fun store(value: ProfileValue) = parent.store(value)
}
