/*
 * Keeps chat mutes in Realm and converts each record to a ChatMute and back. Each public method
 * blocks its caller with runBlocking until the work on realmThread is done. Every change runs
 * inside realm.write, so each call is one transaction. Mute dates are kept only to the whole
 * second.
 */
package jp.jalronix.sugar.adapter.player

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.chat.ChatMute
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import jp.jalronix.sugar.infrastructure.realmThread
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDateTime

/**
 * The muted chat users, one ChatMuteRealmData per user id. Every operation runs on realmThread.
 */
class ChatMuteRepositoryImpl(
    val realm: Realm
) : ChatMuteRepository {

    override fun get(userId: UserId): ChatMute? = runBlocking(realmThread) {
        realm.query<ChatMuteRealmData>("id == $0", userId.rawValue).first().find()?.toDomain()
    }

    override fun store(data: ChatMute) {
        runBlocking(realmThread) {
            realm.write {
                val entry = ChatMuteRealmData()
                entry.id = data.id.rawValue
                entry.muteDate = RealmInstant.from(data.muteDate.toDate().time / 1000, 0)
                // Muting the same user again only updates the date.
                copyToRealm(entry, UpdatePolicy.ALL)
            }
        }
    }

    override fun delete(userId: UserId) {
        runBlocking(realmThread) {
            realm.write {
                // An id with no record deletes nothing.
                query<ChatMuteRealmData>("id == $0", userId.rawValue).first().find()?.let { delete(it) }
            }
        }
    }

    override fun deleteAll() {
        runBlocking(realmThread) {
            realm.write {
                delete(ChatMuteRealmData::class)
            }
        }
    }

    override fun list(): List<ChatMute> = runBlocking(realmThread) {
        realm.query<ChatMuteRealmData>().find().map { it.toDomain() }
    }

    /**
     * muteDate is turned back into epoch milliseconds, which reverses the conversion in store.
     */
    private fun ChatMuteRealmData.toDomain(): ChatMute =
        ChatMuteImpl(UserIdImpl(id), LocalDateTime(muteDate.epochSeconds * 1000))
}
