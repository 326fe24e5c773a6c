/*
 * Wraps a candy menu id string as a parcelable domain id so it can travel in an Android Parcel.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import android.os.Parcelable
import jp.jalronix.sugar.adapter.IdImpl
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuId
import kotlinx.parcelize.Parcelize

@Parcelize
class CandyMenuIdImpl(override val rawValue: String): IdImpl<CandyMenuId>(), CandyMenuId, Parcelable {

    companion object {

        /**
         * Allows CandyMenuIdImpl(anyId) to convert any CandyMenuId. An existing impl is returned
         * as the same instance, and any other implementation is copied by its rawValue.
         */
        operator fun invoke(domainObject: CandyMenuId): CandyMenuIdImpl {
            return if (domainObject is CandyMenuIdImpl) {
                domainObject
            } else {
                CandyMenuIdImpl(domainObject.rawValue)
            }
        }
    }
}
