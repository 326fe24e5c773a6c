/*
 * Provides TopContentsRepository as TopContentsRepositoryImpl, which receives the front token
 * provider, the CacheCleaner, a Moshi instance, the front server location and the
 * BasicAuthenticate object, all resolved through Koin in constructor order.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.topContents.TopContentsRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.topContents.TopContentsRepository

import org.koin.core.definition.Definition

internal val topContentsRepositoryDefinition: Definition<TopContentsRepository> = {
		TopContentsRepositoryImpl(
			get<FrontTokenProvider>(),
			get<CacheCleaner>(),
			get<Moshi>(),
			get<FrontServerLocation>(),
			get<BasicAuthenticate>(),
		)
}
