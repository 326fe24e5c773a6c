/*
 * Moshi-serializable balance holding a single amount. invoke turns any CandyBalance into this
 * type, reusing the instance when it already is one and copying amount otherwise.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.purchase.candy.CandyBalance

@JsonClass(generateAdapter = true)
data class CandyBalanceImpl(override val amount: Int) : CandyBalance {
    companion object {
        operator fun invoke(domainObject: CandyBalance): CandyBalanceImpl =
            (domainObject as? CandyBalanceImpl) ?: CandyBalanceImpl(domainObject.amount)
    }
}
