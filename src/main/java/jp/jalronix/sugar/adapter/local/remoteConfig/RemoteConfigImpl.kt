/*
 * Turns a FirebaseRemoteConfig source into the app's RemoteConfig values. Callers get an empty
 * list, null or a built-in default whenever the source is null, a flag is off or the stored JSON
 * fails to parse. Most keys are built by buildFullKey from the configured prefix plus an
 * "_android" suffix; the monthly purchase limit key is read as is. Each getter reads the source
 * again on every access, and only the two fallback objects are cached, through lazy. Dialog and
 * template JSON is parsed with Moshi, and only its `ja` entry is kept.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.domain.local.remoteConfig.MonthlyPurchaseLimitConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigDialog
import jp.jalronix.sugar.infrastructure.social.TwitterShareTemplate
import timber.log.Timber

class RemoteConfigImpl(
    private val config: Configuration,
    private val moshi: Moshi,
    private val source: FirebaseRemoteConfig?
) : RemoteConfig {
    
    /**
     * Fallback used by twitterShareTemplate when there is no source or its JSON cannot be used.
     */
    private val defaultTwitterShareTemplate by lazy {
        TwitterShareTemplate("#SUGAR で #\$artistName から生電話!!\\\\n\\\\nhttps://appstore.com/sugar/sugar")
    }
    
    /**
     * Fallback limit values, returned when the shared key is absent from the source or fails to
     * parse.
     */
    private val defaultMonthlyPurchaseLimitConfig by lazy {
        MonthlyPurchaseLimitConfigImpl(
        	MonthlyPurchaseLimitImpl(7500, 40000),
        	MonthlyPurchaseLimitImpl(75000, 400000),
        	20
        )
    }
    
    /**
     * For example, a prefix of "dev_" and a key of "maintenance" give "dev_maintenance_android".
     */
    private fun buildFullKey(key: String): String = "${config.remoteConfigPrefix}${key}_android"
    
    override val forceVersionUpTarget: List<String>
        get() {
            // With no source this returns an empty list. Otherwise the value is split on commas
            // and trimmed, so "1.0.0, 1.0.1" gives ["1.0.0", "1.0.1"].
            val rawString = source?.getString(buildFullKey("force_version_up_target")) ?: return listOf()
            
            return rawString.split(",").map { it.trim() }
        }
    
    private fun isMaintenance(): Boolean {
        // A null source counts as not in maintenance, so maintenance returns null without parsing
        // anything.
        return source?.getBoolean(buildFullKey("is_maintenance")) ?: false
    }
    
    override val maintenance: RemoteConfigDialog?
        get() {
        // The dialog JSON is read only while the flag is on.
        if (!isMaintenance()) {
            return null
        }
        
        val rawString = source?.getString( buildFullKey("maintenance"))
        
        // A null source, a null parse result or any parse exception all give null, so callers
        // never see an exception from this getter.
        return try {
            rawString?.let {
                moshi.adapter(RemoteConfigDialogsJson::class.java).fromJson(it)?.ja
            }
        } catch (e: Exception) {
            Timber.w(e, "maintenance")
            null
        }
    }
    
    private fun isAnnouncement(): Boolean {
        return source?.getBoolean(buildFullKey("is_announcement")) ?: false
    }
    
    /**
     * Works like maintenance, but is driven by the is_announcement flag and the announcement key.
     */
    override val announcement: RemoteConfigDialog?
        get() {
        if (!isAnnouncement()) {
            return null
        }
        
        val rawString = source?.getString( buildFullKey("announcement"))
        
        return try {
            rawString?.let {
                moshi.adapter(RemoteConfigDialogsJson::class.java).fromJson(it)?.ja
            }
        } catch (e: Exception) {
            Timber.w(e, "announcement")
            null
        }
    }
    
    override val twitterShareTemplate: TwitterShareTemplate
        get() {
        // With no source the default template is returned.
        val rawString = source?.getString(buildFullKey("twitter_share_template")) ?: return defaultTwitterShareTemplate
        
        return try {
            // A null parse result or a thrown exception also falls back to the default template,
            // so this getter always returns a template.
            val rawStringJson = moshi.adapter(RemoteConfigTextJson::class.java).fromJson(rawString) ?: return defaultTwitterShareTemplate
            return TwitterShareTemplate(rawStringJson.ja)
        } catch (e: Exception) {
            Timber.w(e, "twitterShareTemplate")
            return defaultTwitterShareTemplate
        }
    }
    
    override val monthlyPurchaseLimit: MonthlyPurchaseLimitConfig
        get() {
        // This key is shared across platforms, so it is read without the prefix/suffix
        val rawString = source?.getString("monthly_purchase_limit_config") ?: return defaultMonthlyPurchaseLimitConfig
        
        try {
            // Logs the raw JSON at debug level before parsing.
            Timber.d("monthlyPurchaseLimitConfig: %s", rawString)
            val impl = moshi.adapter(jp.jalronix.sugar.adapter.local.remoteConfig.MonthlyPurchaseLimitConfigImpl::class.java).fromJson(rawString)
            
            // A null parse result becomes the default config.
            return impl ?: defaultMonthlyPurchaseLimitConfig
        } catch (e: Exception) {
            Timber.w(e, "monthlyPurchaseLimitConfig")
            return defaultMonthlyPurchaseLimitConfig
        }
    }
}
