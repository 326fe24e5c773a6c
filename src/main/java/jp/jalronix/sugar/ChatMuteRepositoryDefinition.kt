/*
 * Koin definition for the chat mute repository, backed by the Realm instance looked up in the
 * calling scope, which must be registered.
 */
package jp.jalronix.sugar

import io.realm.kotlin.Realm
import jp.jalronix.sugar.adapter.player.ChatMuteRepositoryImpl
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChatMuteRepositoryDefinition: Scope.(ParametersHolder) -> ChatMuteRepository = { _ ->
    ChatMuteRepositoryImpl(realm = get<Realm>())
}
