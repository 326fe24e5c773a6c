/*
 * Koin definition that assembles the candy menu repository from the token provider, cache cleaner,
 * Moshi, both server locations and basic authentication, each looked up by type in the calling
 * scope.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.purchase.candy.CandyMenuRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The context alone comes from androidContext(). The two server locations are distinct types, so
 * each get resolves its own definition, and any one that is missing makes resolution throw.
 */
val CandyMenuRepositoryDefinition: Scope.(ParametersHolder) -> CandyMenuRepository = { _ ->
    CandyMenuRepositoryImpl(
        frontTokenProvider = get<FrontTokenProvider>(),
        cacheCleaner = get<CacheCleaner>(),
        moshi = get<Moshi>(),
        frontServerLocation = get<FrontServerLocation>(),
        basicAuth = get<BasicAuthenticate>(),
        purchaseServerLocation = get<PurchaseServerLocation>(),
        context = androidContext(),
    )
}
