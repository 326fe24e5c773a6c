/*
 * Holds an artist, its profile and an optional session together as one domain result.
 */
package jp.jalronix.sugar.adapter.front.artist

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.adapter.front.session.InSessionImpl
import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult

/**
 * The generated Moshi adapter requires artist and profile, while inSession may be null.
 */
@JsonClass(generateAdapter = true)
data class ArtistsRepositoryResultImpl (
    override val artist: ArtistImpl,
    override val profile: ProfileImpl,
    override val inSession: InSessionImpl?
): ArtistsRepositoryResult
