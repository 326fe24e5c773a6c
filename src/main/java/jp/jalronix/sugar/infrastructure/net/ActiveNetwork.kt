package jp.jalronix.sugar.infrastructure.net

/**
 * ネットワークの接続状況を表す
 */
interface ActiveNetwork {

    /**
     * ネットワークが接続されているか
     */
    fun isConnected(): Boolean

    /**
     * WiFiで接続されているか
     */
    fun isWifi(): Boolean
}
