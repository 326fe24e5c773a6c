/*
 * Names the analytics event sent after following a recommended artist.
 */
package jp.jalronix.sugar.view.registration.suggestion

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal const val EVENT_FOLLOW = "done_follow"
