/*
 * Represents an outcome as either a caught exception or a success that carries its data.
 */
package jp.jalronix.sugar.infrastructure

sealed class Result<out T> {
    data class Error(val exception: Exception): Result<Nothing>()
    data class Success<out T>(val data: T): Result<T>()
}
