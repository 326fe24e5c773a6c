package jp.jalronix.sugar.domain.local.remoteConfig

interface RemoteConfigRepository { // サーバーから取得される設定値
    /**
     * The expiration is given in seconds. A config is always returned; when nothing could be
     * fetched it serves the defaults.
     */
    suspend fun get(expirationDurationSeconds: Long): RemoteConfig
}
