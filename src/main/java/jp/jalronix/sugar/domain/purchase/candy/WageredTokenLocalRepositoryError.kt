/*
 * Namespace object holding KnownAsNotFound, a Throwable subclass with no message or members.
 */
package jp.jalronix.sugar.domain.purchase.candy

object WageredTokenLocalRepositoryError {
    class KnownAsNotFound: Throwable()
}
