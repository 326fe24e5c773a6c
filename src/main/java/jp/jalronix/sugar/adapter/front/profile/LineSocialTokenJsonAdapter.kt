/*
 * Plugs LineSocialToken into Moshi through the shared social-token adapter, which supplies
 * everything except turning a raw string into the token.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonAdapter
import jp.jalronix.sugar.domain.front.account.LineSocialToken

class LineSocialTokenJsonAdapter : SpecificSocialTokenJsonAdapter<LineSocialToken>() {
    companion object {
        val factory = JsonAdapter.Factory { type, _, _ ->
            if (type == LineSocialToken::class.java)
                LineSocialTokenJsonAdapter()
            else
                null
        }
    }

    override fun makeToken(rawValue: String) = LineSocialToken(rawValue)
}
