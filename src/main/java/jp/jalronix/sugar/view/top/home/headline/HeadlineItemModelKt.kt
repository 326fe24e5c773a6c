/*
 * Converts a HeadlineViewItem into a HeadlineItem by copying its fields and flattening its owner.
 */
@file:JvmName("HeadlineItemModelKt")

package jp.jalronix.sugar.view.top.home.headline

import android.content.Context

/**
 * Context is used only to build sessionStateText through showSessionState.
 */
fun HeadlineViewItem.toHeadlineItem(context: Context): HeadlineItem {
    return HeadlineItem(
        sessionId = sessionId,
        state = state,
        title = title,
        sessionThumbnailUrl = sessionThumbnailUrl,
        requireFollowPassword = requireFollowPassword,
        userId = owner.id,
        icon = owner.icon,
        name = owner.name,
        isLive = isLive,
        isScheduled = isScheduled,
        sessionStateText = showSessionState(context)
    )
}
