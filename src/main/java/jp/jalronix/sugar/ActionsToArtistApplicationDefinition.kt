/*
 * Builds an ActionsToArtistApplication from eight collaborators resolved out of the Koin scope
 * that runs this definition.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import jp.jalronix.sugar.application.front.DeviceTokenRegisterer
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.subscription.SubscriptionService

import org.koin.core.definition.Definition

/**
 * Each get call resolves the type in its type argument, and the results are passed in a fixed
 * order that must match the constructor's parameter order; if any type is missing from the scope,
 * resolution fails when this lambda runs.
 */
internal val actionsToArtistApplicationDefinition: Definition<ActionsToArtistApplication> = {
		ActionsToArtistApplication(
			get<ProfileRepository>(),
			get<FollowRepository>(),
			get<SubscriptionService>(),
			get<ArtistRepository>(),
			get<SessionRepository>(),
			get<CrossServiceAnalytics>(),
			get<DisplayStateLocalRepository>(),
			get<DeviceTokenRegisterer>(),
		)
}
