/*
 * Assembles SubscriptionServiceImpl for Koin. The subscription server location, the client build
 * symbol and the product IDs are read from Configuration, while the subscription adapter, token
 * provider, cache cleaner, Moshi, front server location, basic auth and profile repository are
 * resolved from the scope. Product IDs are turned into a map keyed by SubscriptionTier before
 * construction.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.SubscriptionServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.subscription.SubscriptionServiceImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.domain.subscription.SubscriptionTier
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SubscriptionServiceの定義
 */
internal object SubscriptionServiceDefinition : (Scope, ParametersHolder) -> SubscriptionService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionService {
        val configuration: Configuration = scope.get()
        val adapter: SubscriptionAdapter = scope.get()
        // The subscription server location comes from Configuration, unlike FrontServerLocation
        // below, which is resolved as its own scope definition.
        val location: SubscriptionServerLocation = configuration.subscriptionServerLocation
        // Nullable and passed through unchanged, so a missing build symbol reaches the service as
        // null.
        val clientBuild: String? = configuration.clientBuildSymbol
        // 商品IDを並び順どおりにSubscriptionTierへ対応付ける
        val productIds: Map<SubscriptionTier, String> =
            configuration.subscriptionProductId.mapIndexed { index, s ->
                SubscriptionTier.entries[index] to s
            }.toMap()
        // productIdMap is positional: with configured IDs [a, b], a maps to
        // SubscriptionTier.entries[0] and b to entries[1]. Listing more IDs than tiers throws
        // IndexOutOfBoundsException, and listing fewer leaves the later tiers out of the map. Keys
        // cannot collide because each index yields a distinct tier.
        return SubscriptionServiceImpl(
            subscriptionAdapter = adapter,
            subscriptionServerLocation = location,
            clientBuildSymbol = clientBuild,
            productIdMap = productIds,
            frontTokenProvider = scope.get<FrontTokenProvider>(),
            cacheCleaner = scope.get<CacheCleaner>(),
            moshi = scope.get<Moshi>(),
            frontServerLocation = scope.get<FrontServerLocation>(),
            basicAuth = scope.get<BasicAuthenticate>(),
            profileRepository = scope.get<ProfileRepository>()
        )
    }
}
