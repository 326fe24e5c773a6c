package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider

import org.koin.core.module.Module

private val actionsToArtistPresenterProviderDefinition: Module.() -> Unit = {
	single {
		// One provider, built on first request, is reused by every caller.
		ActionsToArtistPresenterProvider(
			get<CrossServiceAnalytics>()
		)
	}
}
