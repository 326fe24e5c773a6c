/*
 * Concrete Profile for the adapter layer that can be put in a Parcel and serialized by Moshi.
 */
package jp.jalronix.sugar.adapter.front.profile

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.infrastructure.ObjectUtil
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProfileImpl(
    override val id: UserIdImpl,
    override val name: String,
    override val icon: String?
) : Profile, Parcelable {
    companion object {
        /**
         * Converts any Profile into a ProfileImpl. An existing ProfileImpl is returned as the same
         * instance; otherwise the id is passed through UserIdImpl, and name and icon are copied as
         * they are.
         */
        operator fun invoke(domainObject: Profile): ProfileImpl {
            val util = ObjectUtil
            return if (domainObject is ProfileImpl) domainObject
            else ProfileImpl(UserIdImpl(domainObject.id), domainObject.name, domainObject.icon)
        }
    }
}
