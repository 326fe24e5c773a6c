/*
 * Carries an online session summary through Android parcels so a premium-session notification can
 * be rebuilt on the receiving side. Its profile is the session owner, and its notification id is
 * the hash of a string keyed on the session id.
 */
package jp.jalronix.sugar.view.notification.handler

import android.os.Parcel
import android.os.Parcelable

import jp.jalronix.sugar.adapter.front.session.OnlineSessionSummaryImpl
import jp.jalronix.sugar.domain.Profile

data class StartPremiumSessionButNotPremiumFollowNotificationData(
    val session: OnlineSessionSummaryImpl
) : ArtistNotificationData, Parcelable {
    override val profile: Profile
        get() = session.owner as Profile
    override val toNotificationId: Int
        get() = "startPremium_${session.sessionId}".hashCode()

    override fun describeContents(): Int = 0

    /**
     * Only the session is written, and createFromParcel reads it back through the same CREATOR, so
     * the two must stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        session.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<StartPremiumSessionButNotPremiumFollowNotificationData> {
        override fun createFromParcel(parcel: Parcel): StartPremiumSessionButNotPremiumFollowNotificationData {
            return StartPremiumSessionButNotPremiumFollowNotificationData(
                OnlineSessionSummaryImpl.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StartPremiumSessionButNotPremiumFollowNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
