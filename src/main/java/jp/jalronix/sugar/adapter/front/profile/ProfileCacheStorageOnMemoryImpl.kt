/*
 * Keeps the last my-profile lookup result, success or failure, in a single in-memory slot that
 * lasts as long as this instance.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.github.kittinunf.result.Result
import jp.jalronix.sugar.domain.front.profile.ProfileCacheStorage
import jp.jalronix.sugar.domain.front.profile.ProfileRepositoryMyProfileResult

class ProfileCacheStorageOnMemoryImpl : ProfileCacheStorage {
    private var getMyselfCache: Result<ProfileRepositoryMyProfileResult, Exception>? = null

    /**
     * Returns null before any put and after clear.
     */
    override fun get() = getMyselfCache

    override fun put(value: Result<ProfileRepositoryMyProfileResult, Exception>) {
        getMyselfCache = value
    }

    override fun clear() {
        getMyselfCache = null
    }
}
