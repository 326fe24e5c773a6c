/*
 * Converts social tokens and profiles to and from argument forms that keep only the raw token with
 * its method, and the display name with the picture URL as a string.
 */
package jp.jalronix.sugar.view.registration

import android.net.Uri
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.front.account.toMethod
import jp.jalronix.sugar.infrastructure.social.SocialProfile

fun SocialToken.toSocialTokenArgument(): SocialTokenArgument {
    return SocialTokenArgument(
        rawValue = rawValue,
        method = toMethod
    )
}

fun SocialTokenArgument.toSocialToken(): SocialToken {
    // The token is rebuilt through its method's makeToken.
    return method.makeToken(rawValue)
}


fun SocialProfile.toSocialProfileArgument(): SocialProfileArgument {
    return SocialProfileArgument(
        displayName = displayName,
        pictureUrl = pictureUrl?.toString()
    )
}

fun SocialProfileArgument.toSocialProfile(): SocialProfile {
    return SocialProfile(
        displayName = displayName,
        pictureUrl = pictureUrl?.let { Uri.parse(it) }
    )
}
