/*
 * Bundles an Artist with its Profile and a nullable InSession.
 */
package jp.jalronix.sugar.domain.front.artist

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.front.session.InSession

interface ArtistsRepositoryResult {
    val artist: Artist
    val inSession: InSession?
    val profile: Profile
}
