/*
 * Realm object whose only field, its string primary key, has a fixed default.
 */
package jp.jalronix.sugar.adapter.front.follow

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class FollowingRealmInitializedMarkingObject : RealmObject {
    @PrimaryKey
    var id = "rev1"
}
