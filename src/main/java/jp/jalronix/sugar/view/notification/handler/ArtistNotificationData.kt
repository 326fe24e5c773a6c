/*
 * Notification data that also carries the artist profile it concerns.
 */
package jp.jalronix.sugar.view.notification.handler

import jp.jalronix.sugar.domain.Profile

interface ArtistNotificationData : NotificationData {
    val profile: Profile
}
