/*
 * Caches a FrontToken through store, get and clear; get may return null.
 */
package jp.jalronix.sugar.domain.front.follow

import jp.jalronix.sugar.domain.front.account.FrontToken

interface FrontTokenCacheStorage {
    fun store(token: FrontToken)
    fun get(): FrontToken?
    fun clear()
}
