/*
 * Holds the time announcements were last confirmed as an immutable value. Moshi can serialize it
 * through a generated adapter, and Android can pass it in a Parcel. Updating returns a new copy.
 */
package jp.jalronix.sugar.adapter.local.announcement

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmed

import kotlinx.parcelize.Parcelize

import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
@Parcelize
data class AnnouncementLastConfirmedImpl(
    override val lastConfirmedDateTime: LocalDateTime
): AnnouncementLastConfirmed, Parcelable {

    companion object {

        // Returns the object as is when it already is this implementation, otherwise a converted copy.
        operator fun invoke(domainObject: AnnouncementLastConfirmed): AnnouncementLastConfirmed {
            return if (domainObject !is AnnouncementLastConfirmedImpl) {
                AnnouncementLastConfirmedImpl(
                    domainObject.lastConfirmedDateTime
                )
            } else domainObject
        }
    }

    /**
     * Leaves this instance unchanged, so callers must keep the returned copy.
     */
    override fun updateLastConfirmed(lastConfirmedDateTime: LocalDateTime): AnnouncementLastConfirmed {
        return copy(lastConfirmedDateTime = lastConfirmedDateTime)
    }

}
