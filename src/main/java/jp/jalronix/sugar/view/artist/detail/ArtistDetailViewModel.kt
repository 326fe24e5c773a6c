package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult
import jp.jalronix.sugar.domain.front.session.ScheduledSession
import jp.jalronix.sugar.viewSupport.session.ScheduledSessionViewSupport

/**
 * Formatting is delegated to ScheduledSessionViewSupport, always with false as the second
 * argument.
 */
internal fun ScheduledSession.scheduledDateText(): CharSequence {
    return ScheduledSessionViewSupport.formatScheduledDate(scheduledDate, false)
}

/**
 * The repository's inSession becomes isInSession; artist and profile pass through unchanged.
 */
fun ArtistsRepositoryResult.toArtistInfo(): ArtistInfo {
    return ArtistInfo(
        artist = artist,
        profile = profile,
        isInSession = inSession,
    )
}
