/*
 * Supplies the parsed Typesafe Config sources, the selectability flag and the current environment
 * that ConfigurationImpl reads.
 */
package jp.jalronix.sugar.adapter

import com.typesafe.config.Config

import jp.jalronix.sugar.viewSupport.Environments.Environment as E

interface ConfigurationLoader {
    val config: Config
    val bootstrapConfig: Config
    val buildConfig: Config
    val isSelectable: Boolean
    val currentEnvironment: E
}
