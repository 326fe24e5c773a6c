/*
 * Lists the social login providers, each with a lowercase analytics label and a factory that wraps
 * a raw string in that provider's SocialToken subtype.
 */
package jp.jalronix.sugar.domain.front.account

enum class SocialLoginMethod(val analyticsName: String) {
    LINE("line") {
        override fun makeToken(rawValue: String) = LineSocialToken(rawValue)
    },
    FACEBOOK("facebook") {
        override fun makeToken(rawValue: String) = FacebookSocialToken(
            rawValue
        )
    };

    /**
     * Every constant overrides this, so a new provider needs its own SocialToken subclass.
     */
    abstract fun makeToken(rawValue: String): SocialToken
}
