/*
 * Holds the LiveData that an ArtistLargeIcon layout binds to: mode, image URL and wager flag.
 */
package jp.jalronix.sugar.viewSupport.images

import androidx.lifecycle.MutableLiveData

import jp.jalronix.sugar.domain.front.session.InSession

class ArtistLargeIconViewModel {
    enum class Mode {
        InPremiumSession,
        InNormalSession,
        NoSession
    }

    var mode: MutableLiveData<Mode> = MutableLiveData()
    var imageUrl: MutableLiveData<String> = MutableLiveData()
    var enableWager: MutableLiveData<Boolean> = MutableLiveData()

    fun setByInSession(inSession: InSession?) {
        // A null session gives NoSession, isPremium true gives InPremiumSession, and anything else
        // gives InNormalSession; the result replaces the mode value.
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
