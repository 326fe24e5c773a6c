/*
 * Wraps a front token string and derives the user id from the decoded contents of the token.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.infrastructure.sugar.SugarTokenCodec

/**
 * フロントのトークンです。
 */
@JsonClass(generateAdapter = true)
data class FrontTokenImpl(
    override val token: String
) : FrontToken {
    /**
     * The token is decoded again on every access. A missing or null "userId" entry throws
     * IllegalArgumentException.
     */
    override val userId: UserId get() {
        return UserIdImpl(
            SugarTokenCodec.decodeWithoutValidate(token)["userId"] as String?
                ?: throw IllegalArgumentException("invalid token")
        )
    }

    /**
     * The companion invoke lets FrontTokenImpl(x) accept any FrontToken, alongside the String
     * constructor.
     */
    companion object {
        // Reuses the instance when it already is a FrontTokenImpl.
        operator fun invoke(domainObject: FrontToken): FrontTokenImpl =
            if (domainObject is FrontTokenImpl) domainObject else FrontTokenImpl(domainObject.token)
    }
}
