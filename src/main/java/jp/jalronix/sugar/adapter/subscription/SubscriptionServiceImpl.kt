/*
 * Links store billing with the subscription server. It buys or changes a plan through the billing
 * adapter, posts the resulting receipts and signatures to the server, and returns the Subscription
 * the server answers with. Every server call follows one pattern: build a URL from the server
 * location, add optional basic auth, the default locale as Accept-Language and a header built from
 * the front token, then on a PRECONDITION_FAILED server error clear caches, fetch a token again
 * and retry once. current and recovery read state without buying, and pricePerSubscription maps
 * each configured tier to a display price.
 */
package jp.jalronix.sugar.adapter.subscription

import android.app.Activity
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import java.util.Locale
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.SubscriptionServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.subscription.Subscription
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.domain.subscription.SubscriptionTier
import jp.jalronix.sugar.infrastructure.exception.CancelException
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import jp.jalronix.sugar.infrastructure.purchase.BillingClientAdapterCanceledException
import jp.jalronix.sugar.infrastructure.purchase.BillingClientAdapterItemAlreadyOwnedException
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionPurchaseData
import timber.log.Timber

/**
 * productIdMap ties each tier to a store product ID and is searched in both directions; if two
 * tiers share an ID, the reverse lookup in subscribe takes the first match.
 */
class SubscriptionServiceImpl(
    private val subscriptionAdapter: SubscriptionAdapter,
    private val subscriptionServerLocation: SubscriptionServerLocation,
    private val clientBuildSymbol: String?,
    private val productIdMap: Map<SubscriptionTier, String>,
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    private val profileRepository: ProfileRepository,
) : SubscriptionService,
    AuthenticateFrontAPIUsable {

    private suspend fun submissionPurchase(purchases: List<SubscriptionPurchaseData>): Subscription {
        // Callers must pass at least one purchase; an empty list throws IllegalArgumentException
        // before any request is made.
        if (purchases.isEmpty()) throw java.lang.IllegalArgumentException()
        // The clientBuildSymbol query is added only when the symbol is non-null, e.g. symbol b1
        // gives .../subscription/android?clientBuildSymbol=b1.
        val url = "https://$subscriptionServerLocation/1.0/subscription/android" +
            (clientBuildSymbol?.let { "?clientBuildSymbol=$clientBuildSymbol" } ?: "")
        val request = SubscriptionRequest(
            purchases = purchases.map {
                AndroidPurchaseAndSignaturePair(
                    it.receipt,
                    it.signature
                )
            }
        )
        // The retry reuses both adapters and the same request object, so both attempts post the
        // same body.
        val requestAdapter = moshi.adapter(SubscriptionRequest::class.java)
        val responseAdapter = moshi.adapter(Subscription::class.java)
        val token = frontTokenProvider.frontToken()
        return try {
            val result = FuelManager.instance.request(Method.POST, url, emptyList())
                .jsonBody(requestAdapter.toJson(request))
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(SubmissionPurchaseDeserializer1(responseAdapter))
            // A failed result is thrown as a FrontServerError when toFrontServerError maps it,
            // otherwise as the raw error; only the mapped form can reach the retry below.
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        } catch (e: FrontServerError) {
            // Only PRECONDITION_FAILED triggers the retry; every other server error propagates
            // unchanged.
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) throw e
            // Clear caches and retry once with a fresh token
            cacheCleaner.execute()
            // The token is fetched again after the caches are cleared. A failure of this second
            // attempt goes to the caller with no further retry.
            val newToken = frontTokenProvider.frontToken()
            val result = FuelManager.instance.request(Method.POST, url, emptyList())
                .jsonBody(requestAdapter.toJson(request))
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(newToken))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(SubmissionPurchaseDeserializer2(responseAdapter))
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        }
    }

    override suspend fun current(): Subscription? {
        val url = "https://$subscriptionServerLocation/1.0/subscription"
        // The outer try also catches errors rethrown from the inner catch and from the retry, so a
        // NOT_FOUND from either attempt becomes null.
        return try {
            val adapter = moshi.adapter(Subscription::class.java)
            val token = frontTokenProvider.frontToken()
            try {
                val result = FuelManager.instance.request(Method.GET, url, emptyList())
                    .authenticateOpt(basicAuth)
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .header(buildAuthHeader(token))
                    .debugLog(Timber.tag(javaClass.simpleName))
                    .awaitObjectResult(CurrentSubscriptionDeserializer1(adapter))
                when (result) {
                    is Result.Success -> result.value
                    is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
                }
            } catch (e: FrontServerError) {
                if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) throw e
                // Clear caches and retry once with a fresh token
                cacheCleaner.execute()
                val newToken = frontTokenProvider.frontToken()
                val result = FuelManager.instance.request(Method.GET, url, emptyList())
                    .authenticateOpt(basicAuth)
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .header(buildAuthHeader(newToken))
                    .debugLog(Timber.tag(javaClass.simpleName))
                    .awaitObjectResult(CurrentSubscriptionDeserializer2(adapter))
                when (result) {
                    is Result.Success -> result.value
                    is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
                }
            }
        } catch (e: FrontServerError) {
            // NOT_FOUND means there is no current subscription and yields null; all other
            // categories are rethrown.
            when (e.category) {
                FrontServerErrorCategory.NOT_FOUND -> null
                else -> throw e
            }
        }
    }

    override suspend fun subscribe(tier: SubscriptionTier, activity: Activity): Pair<Subscription, SubscriptionAdapter.ChangeMode?> {
        // An unknown tier fails before any profile or billing call.
        val productId = productIdMap[tier] ?: throw java.lang.IllegalArgumentException("invalid tier: $tier")
        val selfProfile = profileRepository.getMyself().profile
        return try {
            // With no owned purchases this is a new subscription and the returned mode is null;
            // otherwise the owned product decides the change mode.
            val alreadyPurchases = subscriptionAdapter.queryPurchases()
            val result = if (alreadyPurchases.isEmpty()) {
                Pair(subscriptionAdapter.subscribe(productId, selfProfile.id.rawValue, activity), null)
            } else {
                val subscribedProductId = alreadyPurchases.first().productId ?: throw IllegalStateException("invalid current subscription")
                // Looks up the tier from the owned product ID; an owned product that is not in
                // productIdMap throws IllegalStateException.
                val currentTier = productIdMap.filter { it.value == subscribedProductId }.keys.firstOrNull() ?: throw java.lang.IllegalStateException("invalid current subscription")

                // When isSameOrLower(currentTier) is true the change is DOWNGRADE; any other
                // request is UPGRADE.
                val mode = if (tier.isSameOrLower(currentTier)) SubscriptionAdapter.ChangeMode.DOWNGRADE else SubscriptionAdapter.ChangeMode.UPGRADE
                // The change replaces the purchase with the latest purchaseTime, while the current
                // tier was read from the first purchase in the list.
                Pair(
                    subscriptionAdapter.changePlan(productId, selfProfile.id.rawValue, alreadyPurchases.maxBy { it.purchaseTime }.purchaseToken, activity, mode),
                    mode
                )
            }
            // The billing result is submitted to the server before returning, so a server failure
            // here propagates from subscribe after the billing step has returned.
            Pair(submissionPurchase(result.first), result.second)
        } catch (e: BillingClientAdapterItemAlreadyOwnedException) {
            // When billing reports the item as already owned, the owned purchases are resubmitted
            // through recovery; finding none is treated as an inconsistent state.
            val subscription = recovery() ?: throw java.lang.IllegalStateException("The item should already be owned, but couldn't find it.")
            Pair(subscription, null)
        } catch (e: BillingClientAdapterCanceledException) {
            // A billing cancellation is rethrown as the app's CancelException.
            throw CancelException()
        }
    }

    override suspend fun recovery(): Subscription? {
        // Resubmits every owned purchase; with none owned it returns null without contacting the
        // server.
        val purchases = subscriptionAdapter.queryPurchases()
        if (purchases.isEmpty()) return null
        return submissionPurchase(purchases)
    }

    override suspend fun pricePerSubscription(): Map<SubscriptionTier, String> {
        val tierAndProductId = productIdMap.toList()
        val productDetailsList = subscriptionAdapter.queryItems(tierAndProductId.map { it.second })
        return tierAndProductId.associate {
            val productDetails = productDetailsList.firstOrNull { pd -> pd.productId == it.second }
            // Uses the formatted price of the first pricing phase of the first offer. A tier whose
            // product is missing from the results, or has a null anywhere in that chain, gets the
            // fixed fallback label; e.g. if details come back only for one tier's product, every
            // other tier gets the label.
            it.first to (productDetails?.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice ?: "《購入不可》")
        }
    }
}
