/*
 * Declares the read-only settings the adapter layer depends on: debug flags, server locations,
 * product and channel identifiers, and optional integration settings. Implementations supply the
 * values.
 */
package jp.jalronix.sugar.adapter

import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.domain.player.connection.ICEConfiguration
import jp.jalronix.sugar.infrastructure.social.FacebookConfig

interface Configuration {
    val isDebug: Boolean
    val enableDebugRegistration: Boolean
    val isSelectable: Boolean
    /**
     * Unlike the other server locations, this one is nullable, so callers must handle a missing
     * tracking server.
     */
    val trackingServerLocation: String?
    val lineChannelId: String
    val shareBaseUrl: String
    val frontServerLocation: FrontServerLocation
    val announcementDeliveryServerLocation: String
    val speedTestServerLocation: String
    val subscriptionServerLocation: SubscriptionServerLocation
    val purchaseServerLocation: PurchaseServerLocation
    /**
     * Nullable, like the Facebook and Datadog settings below; callers must handle absence.
     */
    val basicAuth: BasicAuthenticate?
    val subscriptionProductId: Array<String>
    val remoteConfigPrefix: String
    val clientBuildSymbol: String?
    val facebookConfig: FacebookConfig?
    val iceConfiguration: ICEConfiguration
    /**
     * Nullable like facebookConfig and clientBuildSymbol, so callers must handle absence.
     */
    val dataDogToken: String?
}
