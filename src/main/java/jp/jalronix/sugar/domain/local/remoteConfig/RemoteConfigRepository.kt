package jp.jalronix.sugar.domain.local.remoteConfig

interface RemoteConfigRepository { // サーバーから取得される設定値
    /**
     * The expiration is given in seconds. The result is nullable, so callers need a path for when
     * no config is available.
     */
    suspend fun get(expirationDurationSeconds: Long): RemoteConfig?
}
