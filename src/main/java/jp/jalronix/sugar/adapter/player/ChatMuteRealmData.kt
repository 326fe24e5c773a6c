/*
 * Stores a chat mute in Realm, keyed by a string id, with its time.
 */
package jp.jalronix.sugar.adapter.player

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ChatMuteRealmData : RealmObject {
    @PrimaryKey
    var id: String = ""
    /**
     * Defaults to the current time when the instance is constructed.
     */
    var muteDate = RealmInstant.now()
}
