/*
 * Fetches artist data from the front server over authenticated HTTP GETs: a single user's artists,
 * an alias-to-user lookup, a keyword search and recommendations. Every request carries optional
 * basic auth, the device locale as Accept-Language and a header built from the token that
 * frontTokenProvider supplies. When a request fails with a FrontServerError in the
 * PRECONDITION_FAILED category, the code calls cacheCleaner, fetches a new token and retries
 * exactly once; failures of that retry are not caught again. Listeners, held as weak references,
 * receive the results of get and search but not of recommendArtists or resolveAlias.
 */
package jp.jalronix.sugar.adapter.front.artist

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.ArtistId
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Implements both the domain repository and the shared front-API contract, so the five constructor
 * properties are overrides that the interfaces require; basicAuth may be null, and authenticateOpt
 * is given it either way.
 */
class ArtistRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?
) : ArtistRepository, AuthenticateFrontAPIUsable {

    /**
     * Fetches the user's artists twice: listeners receive the first result wrapped in a
     * one-element list, and the caller receives the second, which listeners do not see.
     */
    override suspend fun get(userId: UserId): ArtistsRepositoryResult {
        var artists = getArtists(userId)
        // Listeners that have been garbage-collected yield null from get() and are skipped by
        // mapNotNull.
        listeners
            .mapNotNull { it.get() }
            .forEach { it.onGetArtists(listOf(artists)) }

        // 最新に更新
        artists = getArtists(userId)

        // 対象を返す
        return artists
    }

    /**
     * Resolves an alias through the 1.0 API and returns only the userId field of the decoded body;
     * the alias is inserted into the path as given.
     */
    override suspend fun resolveAlias(alias: String): UserId {
        val url = "https://$frontServerLocation/1.0/aliases/$alias"
        val type = AliasResolveResult::class.java
        val adapter = moshi.adapter(type)

        // The token is fetched before the try block, so an exception thrown by the provider is not
        // caught below and triggers no retry.
        val token = frontTokenProvider.frontToken()

        try {
            val result = url
                .httpGet()
                .authenticateOpt(basicAuth)
                .header(
                    "Accept-Language", Locale.getDefault().toLanguageTag()
                )
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(object : ResponseDeserializable<AliasResolveResult> {
                    override fun deserialize(content: String): AliasResolveResult? =
                        adapter.fromJson(content)
                })

            // If toFrontServerError returns null, the raw Fuel error is thrown instead; that error
            // does not match the FrontServerError catch, so it reaches the caller without a retry.
            return when (result) {
                // Success.
                is Result.Success -> result.value.userId
                // Error.
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        } catch (e: FrontServerError) {
            // Only PRECONDITION_FAILED leads to a retry; every other FrontServerError category is
            // rethrown unchanged.
            if (e.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                // Clear the cache, then retry once with a newly fetched token
                cacheCleaner.execute()
                // The cache is cleared before the token is requested again, so the provider cannot
                // hand back the token that was just rejected from its cache.
                val newToken = frontTokenProvider.frontToken()

                val result =
                    url
                        .httpGet()
                        .authenticateOpt(basicAuth)
                        .header(
                            "Accept-Language", Locale.getDefault().toLanguageTag()
                        )
                        .header(buildAuthHeader(newToken))
                        .debugLog(Timber.tag(javaClass.simpleName))
                        .awaitObjectResult(object : ResponseDeserializable<AliasResolveResult> {
                            override fun deserialize(content: String): AliasResolveResult? =
                                adapter.fromJson(content)
                        })

                // This throw happens inside the catch block, so a second failure of any kind
                // propagates to the caller.
                return when (result) {
                    // Success.
                    is Result.Success -> result.value.userId
                    // Error.
                    is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
                }
            }
            throw e
        }
    }

    /**
     * Searches artists through the 1.1 API; both arguments are optional, and when both are null
     * the request goes out with no query parameters.
     */
    override suspend fun search(
        keyword: String?,
        offset: ArtistId?
    ): List<ArtistsRepositoryResult> {
        // /artists
        val url = "https://$frontServerLocation/1.1/artists"
        // Query pairs are appended only for non-null arguments. For example, keyword "abc" with no
        // offset gives "?keyword=abc", and adding an offset whose rawValue is "42" also gives
        // "offsetId=42".
        val params = mutableListOf<Pair<String, String>>()
        keyword?.let {
            params.add("keyword" to it)
        }
        offset?.let {
            params.add("offsetId" to it.rawValue)
        }
        // Moshi reads the JSON array as a list of ArtistsRepositoryResultImpl, which is exposed
        // here as the domain result type.
        val type = Types.newParameterizedType(
            MutableList::class.java,
            ArtistsRepositoryResultImpl::class.java
        )
        val adapter: JsonAdapter<List<ArtistsRepositoryResult>> = moshi.adapter(type)

        val token = frontTokenProvider.frontToken()

        // Assigned on both the first-attempt path and the retry path; every other path throws, so
        // the listener step below runs only after a successful response.
        var artists: List<ArtistsRepositoryResult>
        try {
            val result = url
                .httpGet(params)
                .authenticateOpt(basicAuth)
                .header(
                    "Accept-Language", Locale.getDefault().toLanguageTag()
                )
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(object : ResponseDeserializable<List<ArtistsRepositoryResult>> {
                    override fun deserialize(content: String): List<ArtistsRepositoryResult>? =
                        adapter.fromJson(content)
                })

            // Unlike the other methods, search keeps the result instead of returning it here, so
            // that listeners can be notified after the try block.
            artists = when (result) {
                // Success.
                is Result.Success -> result.value
                // Error.
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        } catch (e: FrontServerError) {
            if (e.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                // Clear the cache, then retry once with a newly fetched token
                cacheCleaner.execute()
                val newToken = frontTokenProvider.frontToken()

                val result =
                    url
                        .httpGet(params)
                        .authenticateOpt(basicAuth)
                        .header(
                            "Accept-Language", Locale.getDefault().toLanguageTag()
                        )
                        .header(buildAuthHeader(newToken))
                        .debugLog(Timber.tag(javaClass.simpleName))
                        .awaitObjectResult(
                            object : ResponseDeserializable<List<ArtistsRepositoryResult>> {
                                override fun deserialize(content: String): List<ArtistsRepositoryResult>? =
                                    adapter.fromJson(content)
                            }
                        )

                artists = when (result) {
                    // Success.
                    is Result.Success -> result.value
                    // Error.
                    is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
                }
            } else {
                // A FrontServerError whose category is not PRECONDITION_FAILED leaves search
                // without any listener being notified.
                throw e
            }
        }

        // Listeners receive the same list object that is returned.
        listeners
            .mapNotNull { it.get() }
            .forEach { listener -> listener.onGetArtists(artists) }

        return artists
    }

    /**
     * Fetches recommended artists through the 1.1 API, using the same token, retry and error
     * mapping as search, but without query parameters and without notifying listeners.
     */
    override suspend fun recommendArtists(): List<ArtistsRepositoryResult> {
        // /recommendArtists
        val url = "https://$frontServerLocation/1.1/recommendArtists"
        val type = Types.newParameterizedType(
            MutableList::class.java,
            ArtistsRepositoryResultImpl::class.java
        )
        val adapter: JsonAdapter<List<ArtistsRepositoryResult>> = moshi.adapter(type)

        val token = frontTokenProvider.frontToken()

        try {
            val result = url
                .httpGet()
                .authenticateOpt(basicAuth)
                .header(
                    "Accept-Language", Locale.getDefault().toLanguageTag()
                )
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(object : ResponseDeserializable<List<ArtistsRepositoryResult>> {
                    override fun deserialize(content: String): List<ArtistsRepositoryResult>? =
                        adapter.fromJson(content)
                })

            // Returns straight from the success branch; decoding goes through the parameterized
            // list adapter built above.
            return when (result) {
                // Success.
                is Result.Success -> result.value
                // Error.
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        } catch (e: FrontServerError) {
            if (e.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                // Clear the cache, then retry once with a newly fetched token
                cacheCleaner.execute()
                val newToken = frontTokenProvider.frontToken()

                val result =
                    url
                        .httpGet()
                        .authenticateOpt(basicAuth)
                        .header(
                            "Accept-Language", Locale.getDefault().toLanguageTag()
                        )
                        .header(buildAuthHeader(newToken))
                        .debugLog(Timber.tag(javaClass.simpleName))
                        .awaitObjectResult(
                            object : ResponseDeserializable<List<ArtistsRepositoryResult>> {
                                override fun deserialize(content: String): List<ArtistsRepositoryResult>? =
                                    adapter.fromJson(content)
                            }
                        )

                return when (result) {
                    // Success.
                    is Result.Success -> result.value
                    // Error.
                    is Result.Failure -> throw toFrontServerError(result.error)
                        ?: result.error
                }
            }
            // Reached only when the category is not PRECONDITION_FAILED, because the retry branch
            // always returns or throws.
            throw e
        }
    }

    // internal
    private var listeners = emptyList<WeakReference<ArtistRepository.Listener>>()

    /**
     * The repository keeps only a weak reference, so the caller must hold its own strong reference
     * for as long as it wants notifications.
     */
    override fun addListener(listener: ArtistRepository.Listener) {
        listeners = listeners + WeakReference(listener)
    }

    // private func
    private suspend fun getArtists(userId: UserId): ArtistsRepositoryResult {
        // /artists/{userId}
        val url = "https://$frontServerLocation/1.1/artists/${userId.rawValue}"
        // The concrete Impl class is decoded and returned as the domain interface type.
        val type = ArtistsRepositoryResultImpl::class.java
        val adapter = moshi.adapter(type)

        val token = frontTokenProvider.frontToken()
        try {
            val result = url
                .httpGet()
                .authenticateOpt(basicAuth)
                .header(
                    "Accept-Language", Locale.getDefault().toLanguageTag()
                )
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(object : ResponseDeserializable<ArtistsRepositoryResultImpl> {
                    override fun deserialize(content: String): ArtistsRepositoryResultImpl? =
                        adapter.fromJson(content)
                })
            // As in the other methods, a failure that does not map to a FrontServerError skips the
            // catch below and is thrown to get, which then notifies no listener.
            return when (result) {
                // Success.
                is Result.Success -> result.value
                // Error.
                is Result.Failure -> throw toFrontServerError(result.error)
                    ?: result.error
            }
        } catch (e: FrontServerError) {
            // A PRECONDITION_FAILED error retries once after the cache is cleared and a new token
            // is fetched; because get calls this method twice, each call can retry on its own.
            if (e.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                // Clear the cache, then retry once with a newly fetched token
                cacheCleaner.execute()
                val newToken = frontTokenProvider.frontToken()

                val result =
                    url
                        .httpGet()
                        .authenticateOpt(basicAuth)
                        .header(
                            "Accept-Language", Locale.getDefault().toLanguageTag()
                        )
                        .header(buildAuthHeader(newToken))
                        .debugLog(Timber.tag(javaClass.simpleName))
                        .awaitObjectResult(
                            object : ResponseDeserializable<ArtistsRepositoryResultImpl> {
                                override fun deserialize(content: String): ArtistsRepositoryResultImpl? =
                                    adapter.fromJson(content)
                            }
                        )

                return when (result) {
                    // Success.
                    is Result.Success -> result.value
                    // Error.
                    is Result.Failure -> throw toFrontServerError(result.error)
                        ?: result.error
                }
            }
            // Any other category is rethrown to get.
            throw e
        }
    }
}
