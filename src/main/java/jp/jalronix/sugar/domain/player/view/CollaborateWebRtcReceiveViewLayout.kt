/*
 * Immutable snapshot of whether a selecting user exists and which collaborators are present.
 */
package jp.jalronix.sugar.domain.player.view

import jp.jalronix.sugar.domain.player.Collaborator

class CollaborateWebRtcReceiveViewLayout(
    val selectingUserIsExist: Boolean = false,
    val collaborators: List<Collaborator> = emptyList(),
)
