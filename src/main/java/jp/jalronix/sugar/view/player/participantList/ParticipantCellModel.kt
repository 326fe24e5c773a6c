package jp.jalronix.sugar.view.player.participantList

import androidx.lifecycle.MutableLiveData
import jp.jalronix.sugar.domain.player.participant.InLaneParticipant
import jp.jalronix.sugar.domain.player.participant.Thumbnail

/**
 * The model bound to one participant cell: the participant's thumbnail, the frame drawn over it,
 * and the listener told of a long press on the cell.
 */
class ParticipantCellModel(val participant: InLaneParticipant) {

    /** Null until the thumbnail has been received. */
    val thumbnail = MutableLiveData<Thumbnail?>()

    /** Null shows no frame. */
    val frameImageResId = MutableLiveData<Int?>()

    var listener: Listener? = null

    interface Listener {
        fun onRequestShowLongAction(participant: InLaneParticipant)
    }
}
