/*
 * Builds CandyMenuIdImpl from JSON strings, leaving null and writing rules to EntityIdJsonAdapter.
 */
package jp.jalronix.sugar.viewSupport.json

import jp.jalronix.sugar.adapter.purchase.candy.CandyMenuIdImpl

class CandyMenuIdJsonAdapter : EntityIdJsonAdapter<CandyMenuIdImpl>() {
    override fun buildFromString(value: String): CandyMenuIdImpl = CandyMenuIdImpl(value)
}
