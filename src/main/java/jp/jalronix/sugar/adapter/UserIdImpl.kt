/*
 * Parcelable user id compared by raw value through IdImpl. Invoke returns an existing UserIdImpl
 * as is or copies another's raw value.
 */
package jp.jalronix.sugar.adapter

import android.os.Parcelable

import jp.jalronix.sugar.domain.UserId

import kotlinx.parcelize.Parcelize

@Parcelize
class UserIdImpl(override val rawValue: String) : IdImpl<UserId>(), UserId, Parcelable {
    companion object {
        operator fun invoke(domainObject: UserId): UserIdImpl =
            if (domainObject is UserIdImpl) domainObject else UserIdImpl(domainObject.rawValue)
    }
}
