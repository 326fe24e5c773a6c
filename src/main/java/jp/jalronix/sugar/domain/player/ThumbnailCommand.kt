/*
 * A Command pairing a user's UserId with that user's Thumbnail data.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.participant.Thumbnail

interface ThumbnailCommand : Command {
    val userId: UserId
    val data: Thumbnail
}
