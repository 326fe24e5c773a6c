/*
 * Remote settings: optional maintenance and announcement dialogs, purchase limits, version targets
 * and a share template.
 */
package jp.jalronix.sugar.domain.local.remoteConfig

import jp.jalronix.sugar.infrastructure.social.TwitterShareTemplate

interface RemoteConfig {

    companion object {
        /**
         * A getter with no backing field; 12 * 60 yields 720 on every read.
         */
        val FETCH_INTERVAL_SEC: Long get() = 12 * 60
    }

    val maintenance: RemoteConfigDialog?
    val monthlyPurchaseLimit: MonthlyPurchaseLimitConfig
    val forceVersionUpTarget: List<String>
    val announcement: RemoteConfigDialog?
    val twitterShareTemplate: TwitterShareTemplate
}
