/*
 * Signals that the requested item is already owned, carrying only a fixed message.
 */
package jp.jalronix.sugar.infrastructure.purchase

@Suppress("unused")
class BillingClientAdapterItemAlreadyOwnedException : Exception("ITEM_ALREADY_OWNED")
