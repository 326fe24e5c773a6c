/*
 * Creates an ActionsToArtistPresenterProvider and gives it the CrossServiceAnalytics instance that
 * Koin resolves from the current scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider

import org.koin.core.definition.Definition

internal val actionsToArtistPresenterProviderDefinition: Definition<ActionsToArtistPresenterProvider> = {
		ActionsToArtistPresenterProvider(
			get<CrossServiceAnalytics>()
		)
}
