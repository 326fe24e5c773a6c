/*
 * Hands out the front server token, reusing the cached one when present. On a cache miss it loads
 * the stored Authenticate, asks FrontTokenService for a token and caches the result. If no
 * Authenticate is stored, it first registers a temporary user and broadcasts the auth change. A
 * mutex makes concurrent callers wait for one lookup instead of each registering a user or
 * fetching a token.
 */
package jp.jalronix.sugar.adapter.front

import android.content.Context

import jp.jalronix.sugar.SugarApplicationBroadcastReceiver
import jp.jalronix.sugar.domain.front.account.Authenticate
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.front.account.AuthenticateRepository
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.account.FrontTokenService
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * FrontServerにアクセスを行うためのトークンを提供するクラス
 */
class FrontTokenProvider(
    private val context: Context,
    private val authenticateLocalRepository: AuthenticateLocalRepository,
    private val authenticateRepository: AuthenticateRepository,
    private val frontTokenService: FrontTokenService,
    private val frontTokenCacheStorage: FrontTokenCacheStorage
) {

    /**
     * kotlinx Mutex is not reentrant, so nothing run under the lock may call frontToken() on this
     * instance.
     */
    private val mutex = Mutex()

    /**
     * authenticateの作成処理
     */
    private suspend fun createAuthenticate(): Authenticate {
        val authenticate = authenticateRepository.registrationAsTemporaryUser()
        authenticateLocalRepository.store(authenticate)
        SugarApplicationBroadcastReceiver.dispatchOnAuthChange(context)
        return authenticate
    }

    /**
     * authenticteの取得処理
     */
    private suspend fun getOrCreateAuthenticate(): Authenticate {
        val authenticate = authenticateLocalRepository.get()
        return when (authenticate) {
            null -> {
                createAuthenticate()
            }
            else -> authenticate
        }
    }

    /**
     * frontTokenの取得処理
     * 取得対象は認証情報からレスポンスしてもらう
     * もちろんだが、 authenticateが存在しない場合は作ることを行う
     */
    private suspend fun getOrCreateFrontToken(): FrontToken {
        val frontToken = try {
            frontTokenService.get(getOrCreateAuthenticate())
        } catch (e: FrontServerError) {
            when (e.category) {
                // A forbidden reply clears the stored Authenticate so getOrCreateAuthenticate
                // falls to registering a new temporary user when get() returns null; a second
                // failure is not caught and reaches the caller.
                FrontServerErrorCategory.FORBIDDEN -> {
                    // ここでAuthenticateを削除し、もう一度作り直す処理を行う
                    authenticateLocalRepository.clear()
                    frontTokenService.get(getOrCreateAuthenticate())
                }
                else -> throw e
            }
        }
        // Only a successfully obtained token is cached; on any thrown error the cache is left
        // untouched.
        frontTokenCacheStorage.store(frontToken)
        return frontToken
    }

    /**
     * front serverの認証に使うtokenを取得する
     */
    suspend fun frontToken(): FrontToken {
        return mutex.withLock {
            // The cache is checked inside the lock, so a caller that waited sees the token stored
            // by the one before it.
            frontTokenCacheStorage.get() ?: getOrCreateFrontToken()
        }
    }
}
