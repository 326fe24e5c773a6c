/*
 * Builds an ArtistSearchApplication from the artist, follow and profile repositories resolved
 * through Koin, passed to the constructor in that order.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.ArtistSearchApplication
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository

import org.koin.core.definition.Definition

internal val artistSearchApplicationDefinition: Definition<ArtistSearchApplication> = {
		ArtistSearchApplication(
			get<ArtistRepository>(),
			get<FollowRepository>(),
			get<ProfileRepository>(),
		)
}
