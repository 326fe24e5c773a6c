/*
 * Registers one shared Realm, opened from the Modules.realmBuilder configuration.
 */
package jp.jalronix.sugar

import io.realm.kotlin.Realm

import org.koin.core.module.Module

internal val realmDefinition: Module.() -> Unit = {
	single {
		Realm.open(Modules.realmBuilder.build())
	}
}
