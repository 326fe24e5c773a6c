/*
 * Builds a WageredToken from an encoded token string. It reads amount, target and investor from
 * the map that SugarTokenCodec.decodeWithoutValidate returns, without validating the token, and
 * keeps the raw string as token.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.purchase.candy.WageredToken
import jp.jalronix.sugar.infrastructure.sugar.SugarTokenCodec

data class WageredTokenImpl(
    override val amount: Int,
    override val investor: UserId,
    override val target: UserId,
    override val token: String
) : WageredToken {

    companion object {
        fun fromToken(token: String): WageredToken? {
            val decodedToken = SugarTokenCodec.decodeWithoutValidate(token)
            // Any missing key yields null rather than a partly filled token.
            val amount = decodedToken["amount"]?.toInt() ?: return null
            val target = decodedToken["target"]?.let { UserIdImpl(it) } ?: return null
            val investor = decodedToken["investor"]?.let { UserIdImpl(it) } ?: return null
            return WageredTokenImpl(amount, investor, target, token)
        }
    }
}
