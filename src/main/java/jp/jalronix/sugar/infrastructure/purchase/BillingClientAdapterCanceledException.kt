/*
 * Signals a canceled billing operation, with nothing beyond its fixed message.
 */
package jp.jalronix.sugar.infrastructure.purchase

@Suppress("unused")
class BillingClientAdapterCanceledException : Exception("cancel")
