/*
 * Declares an exception type whose message is always the fixed text "cancel".
 */
package jp.jalronix.sugar.infrastructure.exception

class CancelException : Exception("cancel")
