/*
 * Exposes one suspending, argument-free call that unregisters the current account.
 */
package jp.jalronix.sugar.domain.front.account

interface UnregistrationService {
    suspend fun unregister()
}
