/*
 * Exposes per-app and per-environment settings from the loader's Typesafe Config through lazy
 * properties, so each key is read and converted on first access and then cached. Server locations
 * go through replaceLocationByEnvironment before being wrapped. The optional keys
 * clientBuildSymbol, basicAuth and trackingServerLocation turn any lookup failure into null, while
 * the other properties throw on first access if their key is missing or has the wrong type.
 */
package jp.jalronix.sugar.adapter

import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.domain.player.connection.ICEConfiguration
import jp.jalronix.sugar.domain.player.connection.ICEServerCredential
import jp.jalronix.sugar.infrastructure.social.FacebookConfig
import jp.jalronix.sugar.viewSupport.Environments.Environment as E

/**
 * アプリ毎/ビルド環境毎の設定値
 */
class ConfigurationImpl(loader: ConfigurationLoader) :
    Configuration {
    /**
     * The raw string is read first and substituted afterwards, so the configured value may contain
     * the ${SUGAR_USER} placeholder.
     */
    override val frontServerLocation by lazy {
        FrontServerLocation(
            replaceLocationByEnvironment(
                loader.config.getString("frontServerLocation"),
                loader.currentEnvironment
            )
        )
    }
    override val purchaseServerLocation by lazy {
        PurchaseServerLocation(
            replaceLocationByEnvironment(
                loader.config.getString("purchaseServerLocation"),
                loader.currentEnvironment
            )
        )
    }

    override val subscriptionServerLocation by lazy {
        SubscriptionServerLocation(
            replaceLocationByEnvironment(
                loader.config.getString("subscriptionServerLocation"),
                loader.currentEnvironment
            )
        )
    }
    override val clientBuildSymbol by lazy {
        try {
            loader.config.getString("clientBuildSymbol")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The `when` is used as an expression, so every subtype of E must be handled. Only Local
     * rewrites the location.
     */
    private fun replaceLocationByEnvironment(location: String, env: E) = when (env) {
        is E.Production, is E.Dev -> {
            location
        }
        is E.Local -> {
            // The escaped \$ keeps the placeholder as literal text. For example, with userName
            // dev1, "api-${SUGAR_USER}" becomes "api-dev1".
            location.replace("\${SUGAR_USER}", env.userName)
        }
    }

    /**
     * Both keys must resolve; if either one is missing, the whole value is null rather than a
     * partial credential.
     */
    override val basicAuth by lazy {
        try {
            with(loader.config) {
                BasicAuthenticate(
                    id = this.getString("basicAuth.id"),
                    password = this.getString("basicAuth.password")
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    override val lineChannelId by lazy {
        // A value in buildConfig takes precedence; config is used only when buildConfig lacks the
        // path, and then config must contain it.
        if (loader.buildConfig.hasPath("line.channelId")) {
            loader.buildConfig.getString("line.channelId")
        } else {
            loader.config.getString("line.channelId")
        }
    }

    override val remoteConfigPrefix by lazy {
        loader.config.getString("remoteConfigPrefix")
    }

    override val enableDebugRegistration by lazy {
        loader.config.getBoolean("enableDebugRegistration")
    }

    /**
     * Read once at construction rather than lazily, unlike the surrounding properties.
     */
    override val isSelectable = loader.isSelectable

    override val isDebug by lazy { loader.config.getBoolean("enableDebug") }

    override val announcementDeliveryServerLocation by lazy {
        loader.config.getString("announcementDeliveryServerLocation")
    }

    override val speedTestServerLocation by lazy {
        loader.config.getString("speedTestServerLocation")
    }

    override val trackingServerLocation by lazy {
        try {
            loader.config.getString("trackingServerLocation")
        } catch (e: Exception) {
            null
        }
    }

    override val facebookConfig by lazy {
        FacebookConfig(
            applicationId = loader.config.getString("facebook.applicationId"),
            clientToken = loader.config.getString("facebook.clientToken")
        )
    }

    override val shareBaseUrl by lazy { loader.config.getString("shareBaseUrl") }

    override val subscriptionProductId by lazy { loader.config.getStringList("subscriptionProductId").toTypedArray() }

    override val dataDogToken by lazy {
        loader.config.getString("dataDogToken")
    }

    /**
     * Each child of the ice object is one server keyed by its name. For example, ice.a = {username
     * = u, credential = c} maps "a" to ICEServerCredential(u, c). A non-object entry, or a missing
     * or non-string field, makes a cast throw.
     */
    override val iceConfiguration by lazy {
        val typeSafeConfig = loader.config.getObject("ice")

        val iceServers = typeSafeConfig.map { entry ->
            val value = entry.value.unwrapped() as Map<*, *>
            val username = value["username"] as String
            val credential = value["credential"] as String
            entry.key to ICEServerCredential(username, credential)
        }.toMap()

        ICEConfiguration(iceServers)
    }
}
