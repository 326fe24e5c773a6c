/*
 * Creates a debug user's profile from only a name: the builder gets that name with every other
 * source argument set to null or false, the result is stored, caches are cleared, and the built
 * value is returned.
 */
package jp.jalronix.sugar.application.debug

import android.net.Uri
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValue
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder

/**
 * デバッグ表示のための登録Application
 */
public class DebugRegisterApplication(
    private val profileRepository: ProfileRepository,
    private val profileValueBuilder: ProfileValueBuilder,
    private val cacheCleaner: CacheCleaner,
) {
    public suspend fun register(userName: String = DEBUG_USER_NAME): ProfileValue {
        val profileValue =
            profileValueBuilder
                .source(userName, null as Uri?, false, null, null, null, null)
                .build()
        profileRepository.store(profileValue)
        // Runs only after store returns, so the cache clearing always follows the profile write.
        cacheCleaner.execute()
        return profileValue
    }

    public companion object {
        public fun getDefaultIconURI(): Uri = DefaultIconURI

        /**
         * Parsed once when the companion initializes, so getDefaultIconURI returns the same Uri on
         * every call.
         */
        private val DefaultIconURI =
            Uri.parse("https://storage.example/userIcon/special/EmptyIcon2.png")

        public const val DEBUG_USER_NAME: String = "デバッグユーザ"
    }
}
