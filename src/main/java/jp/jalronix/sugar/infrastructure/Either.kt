/*
 * Holds one of two values: Right wraps a value of the first type parameter, A, and Left wraps one
 * of the second, B.
 */
package jp.jalronix.sugar.infrastructure

sealed class Either<out A, out B> {
    data class Right<out A, out B>(val value: A) : Either<A, B>()
    data class Left<out A, out B>(val value: B) : Either<A, B>()
}
