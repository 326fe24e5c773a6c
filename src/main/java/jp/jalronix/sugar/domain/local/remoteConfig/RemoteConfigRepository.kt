package jp.jalronix.sugar.domain.local.remoteConfig

interface RemoteConfigRepository { // サーバーから取得される設定値
    /**
     * The expiration is given in seconds.
     */
    suspend fun get(expirationDurationSeconds: Long): RemoteConfig
}
