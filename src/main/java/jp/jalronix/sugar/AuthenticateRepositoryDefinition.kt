/*
 * Builds AuthenticateRepositoryImpl from the Moshi, FrontServerLocation and BasicAuthenticate
 * instances registered in Koin.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.account.AuthenticateRepositoryImpl
import jp.jalronix.sugar.domain.front.account.AuthenticateRepository
import org.koin.core.definition.Definition

/**
 * Each get call looks up its type in the calling Koin scope and throws if nothing is registered
 * for it, so all three definitions must be in a loaded module.
 */
internal val AuthenticateRepositoryDefinition: Definition<AuthenticateRepository> = {
    AuthenticateRepositoryImpl(get<Moshi>(), get<FrontServerLocation>(), get<BasicAuthenticate>())
}
