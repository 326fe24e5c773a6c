/*
 * Lets JSON hold this id as a plain string, which is rebuilt into an id here.
 */
package jp.jalronix.sugar.adapter.local.announcement

import jp.jalronix.sugar.viewSupport.json.EntityIdJsonAdapter

class AnnouncementEntryIdImplJsonAdapter : EntityIdJsonAdapter<AnnouncementEntryIdImpl>() {
    override fun buildFromString(value: String) = AnnouncementEntryIdImpl(value)
}
