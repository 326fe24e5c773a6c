/*
 * Signals a purchase left pending, with no detail beyond its fixed message.
 */
package jp.jalronix.sugar.infrastructure.purchase

@Suppress("unused")
class BillingClientAdapterPendingException : Exception("pending")
