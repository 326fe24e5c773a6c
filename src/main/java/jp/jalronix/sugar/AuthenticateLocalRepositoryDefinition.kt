/*
 * Builds the local authentication repository for Koin from the Android context.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.account.AuthenticateLocalRepositoryImpl
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Resolving this definition throws if Koin was started without an Android context.
 */
internal val AuthenticateLocalRepositoryDefinition: Definition<AuthenticateLocalRepository> = {
    AuthenticateLocalRepositoryImpl(androidContext())
}
