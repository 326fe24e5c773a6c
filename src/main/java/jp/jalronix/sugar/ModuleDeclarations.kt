package jp.jalronix.sugar

import org.koin.dsl.ModuleDeclaration

/**
 * The declarations that Modules.infrastructure is built from: the shared Realm and the RSS feed
 * reader.
 */
internal val InfrastructureDeclaration: ModuleDeclaration = {
    realmDefinition()
    rSSFeedReaderDefinition()
}

/**
 * The declarations that Modules.adapter is built from. AdapterModule takes the module as its
 * parameter; a declaration takes it as its receiver, which is the same function.
 */
internal val AdapterDeclaration: ModuleDeclaration = AdapterModule
