/*
 * Adds two Koin singletons to the module it is given: a Realm opened with an injected
 * configuration, and an RSSFeedReader.
 */
package jp.jalronix.sugar

import io.realm.kotlin.Realm
import jp.jalronix.sugar.infrastructure.rss.RSSFeedReader
import org.koin.core.module.Module

internal object ModulesInfrastructure1 : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Koin's single creates the Realm lazily, on first request, and shares that one instance
        // with every later caller.
        module.single<Realm> { Realm.open(get()) }
        module.single<RSSFeedReader> { RSSFeedReader(get()) }
    }
}
