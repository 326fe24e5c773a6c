/*
 * Serves each remote config value from an in-memory override when one is held, and otherwise reads
 * it from the wrapped original on every access, so original values are never cached here. Each
 * override field starts as null, and null always means "no override": every getter uses the elvis
 * operator, so a nullable property such as a dialog cannot be overridden to null, and the
 * original's value shows through instead.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import jp.jalronix.sugar.domain.local.remoteConfig.MonthlyPurchaseLimitConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigDialog
import jp.jalronix.sugar.infrastructure.social.TwitterShareTemplate

/**
 * 上書き値があればそれを、なければ[original]の値を返す[RemoteConfig]
 */
class WrappedRemoteConfig(
    private val original: RemoteConfig,
) : RemoteConfig {

    /**
     * Null here makes the getter below fall back to the original's list.
     */
    private var overrideForceVersionUpTarget: List<String>? = null

    fun setForceVersionUpTarget(value: List<String>) {
    }

    override val forceVersionUpTarget: List<String>
        get() = overrideForceVersionUpTarget ?: original.forceVersionUpTarget

    private var overrideMaintenance: RemoteConfigDialog? = null

    fun setMaintenance(value: RemoteConfigDialog?) {
    }

    override val maintenance: RemoteConfigDialog?
        get() = overrideMaintenance ?: original.maintenance

    private var overrideAnnouncement: RemoteConfigDialog? = null

    fun setAnnouncement(value: RemoteConfigDialog?) {
    }

    override val announcement: RemoteConfigDialog?
        get() = overrideAnnouncement ?: original.announcement

    private var overrideTwitterShareTemplate: TwitterShareTemplate? = null

    fun setTwitterShareTemplate(value: TwitterShareTemplate) {
    }

    override val twitterShareTemplate: TwitterShareTemplate
        get() = overrideTwitterShareTemplate ?: original.twitterShareTemplate

    private var overrideMonthlyPurchaseLimitConfig: MonthlyPurchaseLimitConfig? = null

    fun setMonthlyPurchaseLimit(value: MonthlyPurchaseLimitConfig) {
    }

    override val monthlyPurchaseLimit: MonthlyPurchaseLimitConfig
        get() = overrideMonthlyPurchaseLimitConfig ?: original.monthlyPurchaseLimit
}
