/*
 * Koin definition for the announcement last-confirmed repository, built from a Context and a Moshi
 * instance that are both looked up in the calling scope.
 */
package jp.jalronix.sugar

import android.content.Context
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.local.announcement.AnnouncementLastConfirmedRepositoryImpl
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails if either Context or Moshi has no definition, and resolution parameters are
 * ignored.
 */
val AnnouncementLastConfirmedRepositoryDefinition: Scope.(ParametersHolder) -> AnnouncementLastConfirmedRepository = { _ ->
    AnnouncementLastConfirmedRepositoryImpl(
        context = get<Context>(),
        moshi = get<Moshi>(),
    )
}
