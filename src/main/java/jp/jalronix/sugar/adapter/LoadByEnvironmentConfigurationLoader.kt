/*
 * Reads Typesafe Config objects from JSON files in the app's assets, each parsed only once, on
 * first access, through lazy properties. The bootstrap file's environmentSelectable flag decides
 * where config comes from: a per-environment file named after the current environment, or the
 * bootstrap file itself.
 */
package jp.jalronix.sugar.adapter

import android.content.res.Resources

import com.typesafe.config.Config
import com.typesafe.config.ConfigFactory

import java.io.BufferedReader
import java.io.IOException

import jp.jalronix.sugar.viewSupport.Environments

private const val APPLICATION_CONFIG_FILE_NAME = "application.json"
private const val BUILD_CONFIG_FILE_NAME = "build.json"

class LoadByEnvironmentConfigurationLoader(private val resources: Resources, private val environments: Environments) :
    ConfigurationLoader {
    override val currentEnvironment: Environments.Environment get() = environments.current

    override val bootstrapConfig: Config by lazy { load(APPLICATION_CONFIG_FILE_NAME) }
    override val buildConfig: Config by lazy { load(BUILD_CONFIG_FILE_NAME) }
    /**
     * A missing or non-boolean flag, or any failure while loading the bootstrap file, yields
     * false.
     */
    override val isSelectable: Boolean by lazy { try { bootstrapConfig.getBoolean("environmentSelectable") } catch (e: Exception) { false } }

    // Uses the per-environment config only when the bootstrap config allows choosing an environment.
    override val config: Config by lazy {
        if (isSelectable) {
            environments.current.let { environment ->
                val environmentCofigFileName = "application.${environment.name}.json"
                load(environmentCofigFileName)
            }
        } else bootstrapConfig
    }

    fun load(fileName: String): Config {
        // Reads the whole asset as text and closes the reader before parsing.
        return resources.assets.open(fileName).bufferedReader().use(BufferedReader::readText)
            .let { ConfigFactory.parseString(it) ?: throw IOException("$fileName broken") }
    }
}
