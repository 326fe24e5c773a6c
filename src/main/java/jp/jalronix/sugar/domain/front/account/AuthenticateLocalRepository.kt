/*
 * Stores, reads back and clears a locally kept Authenticate; get may return null.
 */
package jp.jalronix.sugar.domain.front.account

interface AuthenticateLocalRepository {
    fun store(auth: Authenticate)
    fun get(): Authenticate?
    fun clear()
}
