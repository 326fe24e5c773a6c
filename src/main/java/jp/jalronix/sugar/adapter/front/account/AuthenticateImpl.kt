/*
 * Credentials made of a user id and a password, in a form Moshi can serialize. The companion
 * invoke turns any Authenticate into this class.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.front.account.Authenticate

@JsonClass(generateAdapter = true)
data class AuthenticateImpl(
    override val id: UserIdImpl,
    override val password: String,
) : Authenticate {
    companion object {
        /**
         * Returns the same instance when it is already an AuthenticateImpl; otherwise it rebuilds
         * the id with UserIdImpl and copies the password.
         */
        operator fun invoke(domainObject: Authenticate): AuthenticateImpl {
            return (domainObject as? AuthenticateImpl) ?: AuthenticateImpl(
                UserIdImpl(domainObject.id),
                domainObject.password,
            )
        }
    }
}
