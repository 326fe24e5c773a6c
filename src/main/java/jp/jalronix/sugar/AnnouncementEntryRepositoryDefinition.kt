/*
 * Koin definition that builds the announcement entry repository from four dependencies looked up
 * in the calling scope: the context, Moshi, the RSS feed reader and the configuration.
 */
package jp.jalronix.sugar

import android.content.Context
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.local.announcement.AnnouncementEntryRepositoryImpl
import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntryRepository
import jp.jalronix.sugar.infrastructure.rss.RSSFeedReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get call throws if the scope has no definition for that type, so all four must be
 * registered before this is resolved.
 */
val AnnouncementEntryRepositoryDefinition: Scope.(ParametersHolder) -> AnnouncementEntryRepository = { _ ->
    AnnouncementEntryRepositoryImpl(
        context = get<Context>(),
        moshi = get<Moshi>(),
        rssFeedReader = get<RSSFeedReader>(),
        configuration = get<Configuration>(),
    )
}
