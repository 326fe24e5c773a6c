package jp.jalronix.sugar.adapter.local.history

import android.os.Parcelable

import jp.jalronix.sugar.adapter.IdImpl
import jp.jalronix.sugar.domain.local.history.DisplayStateId

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the id can go in a Bundle. Other DisplayStateId types go through invoke to get
 * this type.
 */
@Parcelize
class DisplayStateIdImpl(override val rawValue: String)
    : IdImpl<DisplayStateId>(), DisplayStateId, Parcelable {

    companion object {

        // Returns the id as is when it already is this implementation, otherwise a converted copy.
        operator fun invoke(domainObject: DisplayStateId): DisplayStateIdImpl {
            return if (domainObject !is DisplayStateIdImpl) {
                DisplayStateIdImpl(domainObject.rawValue)
            } else domainObject
        }
    }
}
