/*
 * Wraps a purchase server location string; toString returns it unchanged.
 */
package jp.jalronix.sugar.adapter

data class PurchaseServerLocation(val location: String) {
    override fun toString(): String = location
}
