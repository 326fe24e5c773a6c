/*
 * A Parcelable follow identifier backed by a raw string value.
 */
package jp.jalronix.sugar.adapter.front.follow

import android.os.Parcelable
import jp.jalronix.sugar.adapter.IdImpl
import jp.jalronix.sugar.domain.front.follow.FollowId
import kotlinx.parcelize.Parcelize

@Parcelize
class FollowIdImpl(override val rawValue: String) : IdImpl<FollowId>(), FollowId, Parcelable {

    companion object {
        /**
         * Returns the argument itself when it is already a FollowIdImpl, and otherwise wraps its
         * rawValue in a new instance.
         */
        operator fun invoke(domainObject: FollowId): FollowIdImpl {
            return domainObject.run {
                domainObject as? FollowIdImpl
                        ?: FollowIdImpl(rawValue)
            }
        }
    }
}
