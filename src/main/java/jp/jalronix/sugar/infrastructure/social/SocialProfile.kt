/*
 * Display name and an optional picture URI for a social profile.
 */
package jp.jalronix.sugar.infrastructure.social

import android.net.Uri

data class SocialProfile(val displayName: String, val pictureUrl: Uri?)
