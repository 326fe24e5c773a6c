/*
 * Holds one candy menu entry as a Moshi-serializable implementation of CandyMenu, and turns any
 * other CandyMenu into this form so it can be written to JSON.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import android.net.Uri
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu

/**
 * [CandyMenu]の実装
 */
@JsonClass(generateAdapter = true)
data class CandyMenuImpl(
    override val id: CandyMenuIdImpl,
    override val price: Int,
    override val amount: Int,
    override val imageUrl: Uri
): CandyMenu {
    companion object {
        /**
         * An input that is already a CandyMenuImpl is returned as the same instance; any other
         * CandyMenu has its four values copied, with the id passed through CandyMenuIdImpl.
         */
        operator fun invoke(domainObject: CandyMenu): CandyMenuImpl =
            if (domainObject !is CandyMenuImpl) {
                CandyMenuImpl(
                    CandyMenuIdImpl(domainObject.id),
                    domainObject.price,
                    domainObject.amount,
                    domainObject.imageUrl
                )
            } else {
                domainObject
            }
    }
}
