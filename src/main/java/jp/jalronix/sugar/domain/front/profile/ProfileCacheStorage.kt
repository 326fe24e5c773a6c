/*
 * Caches the outcome of a my-profile lookup, either a success or an exception, wrapped in a
 * Result; get may return null.
 */
package jp.jalronix.sugar.domain.front.profile

import com.github.kittinunf.result.Result

interface ProfileCacheStorage {

    fun put(value: Result<out ProfileRepositoryMyProfileResult, out Exception>)
    fun get(): Result<ProfileRepositoryMyProfileResult, Exception>?
    fun clear()
}
