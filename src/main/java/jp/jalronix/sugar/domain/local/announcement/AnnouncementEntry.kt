/*
 * Announcement entity with an id, a Joda-Time publication time, a URL link and a title.
 */
package jp.jalronix.sugar.domain.local.announcement

import java.net.URL

import jp.jalronix.sugar.domain.Entity

import org.joda.time.LocalDateTime

interface AnnouncementEntry: Entity<AnnouncementEntryId> {
    val publishedDateTime: LocalDateTime
    val link: URL
    val title: String
}
