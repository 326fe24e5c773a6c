package jp.jalronix.sugar.view

import android.net.Uri

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.front.artist.ArtistRepository

import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.coroutines.CoroutineContext

class DeepLinkActionParser(
    private val artistRepository: ArtistRepository,
    private val configuration: Configuration,
    private val coroutineContext: CoroutineContext
) {
    suspend fun parse(uri: Uri): DeepLinkAction? {
        return when (uri.scheme) {
            HTTPS_SCHEME -> {
                // Exactly two segments are needed, so /artists alone or /artists/x/y is rejected;
                // the host is not checked.
                if (uri.pathSegments.size != 2) return null
                if (uri.pathSegments[0] != ARTIST_PATH) return null
                try {
                    val artistUserId = withContext(coroutineContext) {
                        artistRepository.resolveAlias(uri.pathSegments[1])
                    }
                    DeepLinkAction.ArtistDetail(artistUserId)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            SUGAR_SCHEME -> {
                if (uri.host != "artists") return null
                val artistUserId = uri.path?.trim('/') ?: return null
                DeepLinkAction.ArtistDetail(UserIdImpl(artistUserId))
            }
            else -> null
        }
    }

    fun createDeepLinkUrlForArtist(alias: String): String {
        // Produces a link in the https form that parse resolves, for example base/artists/alias.
        return "${configuration.shareBaseUrl}/$ARTIST_PATH/$alias"
    }

    companion object {
        private const val HTTPS_SCHEME = "https"
        private const val SUGAR_SCHEME = "sugar-live"
        private const val ARTIST_PATH = "artists"
    }
}
