/*
 * Lists the shared objects a content-bound player core is given: application state, the local
 * setting repository, the command factory, and the repositories and view data stores for chat,
 * participants, collaborators, hearts, view counts and thumbnails. Implementations decide which
 * instances are supplied.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.player.CommandFactory
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.domain.player.chat.ChatEntryFactory
import jp.jalronix.sugar.domain.player.chat.ChatListViewDataStore
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import jp.jalronix.sugar.domain.player.chat.ChatRepository
import jp.jalronix.sugar.domain.player.collaboration.CollaboratorListViewDataStore
import jp.jalronix.sugar.domain.player.heart.HeartRepository
import jp.jalronix.sugar.domain.player.heart.HeartViewDataStore
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore
import jp.jalronix.sugar.domain.player.participant.ThumbnailDataStore
import jp.jalronix.sugar.domain.player.viewCount.ViewCounterViewDataStore

/**
 * コンテンツに紐づくプレーヤーコアに共通するDependencies
 */
interface PlayerCoreDependencies {
    val applicationState: ApplicationState

    val settingRepository: PlayerSettingLocalRepository

    val commandFactory: CommandFactory

    val chatListViewDataStore: ChatListViewDataStore

    /**
     * This is the only nullable member, so callers must handle a core that has no chat repository.
     */
    val chatRepository: ChatRepository?

    val chatEntryFactory: ChatEntryFactory

    val chatMuteRepository: ChatMuteRepository

    val participantListViewDataStore: ParticipantListViewDataStore

    val collaboratorListViewDataStore: CollaboratorListViewDataStore

    val heartRepository: HeartRepository

    val heartViewDataStore: HeartViewDataStore

    val viewCounterViewDataStore: ViewCounterViewDataStore

    val thumbnailDataStore: ThumbnailDataStore
}
