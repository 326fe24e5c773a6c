/*
 * Carries the raw BillingResult of an unexpected outcome so callers can inspect its response code.
 */
package jp.jalronix.sugar.infrastructure.purchase

import com.android.billingclient.api.BillingResult

@Suppress("unused")
class BillingClientAdapterUnknownResultException(val result: BillingResult) : Exception("error")
