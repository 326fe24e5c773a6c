/*
 * Builds FrontTokenServiceImpl from the same three dependency types that
 * AuthenticateRepositoryImpl takes.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.account.FrontTokenServiceImpl
import jp.jalronix.sugar.domain.front.account.FrontTokenService
import org.koin.core.definition.Definition

/**
 * The three get calls resolve at creation time and throw when a type has no Koin definition.
 */
internal val FrontTokenServiceDefinition: Definition<FrontTokenService> = {
    FrontTokenServiceImpl(get<Moshi>(), get<FrontServerLocation>(), get<BasicAuthenticate>())
}
