/*
 * Exception type whose message is always the fixed text "cancelled".
 */
package jp.jalronix.sugar.application.store

class StoreApplicationCancelException : Exception("cancelled")
