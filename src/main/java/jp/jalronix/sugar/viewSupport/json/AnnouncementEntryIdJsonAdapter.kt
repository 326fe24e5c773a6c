/*
 * Lets Moshi read and write announcement entry IDs as plain JSON strings through the shared
 * EntityId adapter.
 */
package jp.jalronix.sugar.viewSupport.json

import jp.jalronix.sugar.adapter.local.announcement.AnnouncementEntryIdImpl

class AnnouncementEntryIdJsonAdapter : EntityIdJsonAdapter<AnnouncementEntryIdImpl>() {
    override fun buildFromString(value: String): AnnouncementEntryIdImpl {
        return AnnouncementEntryIdImpl(value)
    }
}
