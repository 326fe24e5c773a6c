/*
 * Wraps a coin amount in a Moshi-serializable data class, and its companion factory turns any
 * CoinBalance into this type.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.purchase.coin.CoinBalance

/**
 * [CoinBalance]の実装。
 *
 */
@JsonClass(generateAdapter = true)
data class CoinBalanceImpl(
    override val amount: Int
) : CoinBalance {

    companion object {
        operator fun invoke(domainObject: CoinBalance): CoinBalanceImpl {
            // An instance that is already a CoinBalanceImpl comes back unchanged; any other
            // implementation is copied by amount only.
            return if (domainObject !is CoinBalanceImpl) {
                CoinBalanceImpl(domainObject.amount)
            } else {
                domainObject
            }
        }
    }

}
