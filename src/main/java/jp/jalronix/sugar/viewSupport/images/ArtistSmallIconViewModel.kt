/*
 * Holds the mode and image URL LiveData that an ArtistSmallIcon layout binds to.
 */
package jp.jalronix.sugar.viewSupport.images

import androidx.lifecycle.MutableLiveData

import jp.jalronix.sugar.domain.front.session.InSession

class ArtistSmallIconViewModel {
    enum class Mode {
        InPremiumSession,
        InNormalSession,
        NoSession
    }

    var mode: MutableLiveData<Mode> = MutableLiveData()
    var imageUrl: MutableLiveData<String> = MutableLiveData()

    fun setByInSession(inSession: InSession?) {
        // A null session maps to NoSession, isPremium true maps to InPremiumSession, and anything
        // else maps to InNormalSession; the choice overwrites the mode value.
        val mode = when{
            inSession == null -> {
                Mode.NoSession
            }
            inSession.isPremium -> {
                Mode.InPremiumSession
            }
            else -> {
                Mode.InNormalSession
            }
        }
        this.mode.value = mode
    }
}
