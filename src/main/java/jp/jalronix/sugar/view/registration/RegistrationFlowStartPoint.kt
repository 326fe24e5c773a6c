/*
 * Models where a registration flow was entered from as a closed set of Parcelable cases, so the
 * value can travel in a Bundle or saved state. Most cases are singleton objects. Each writes one
 * int through the shared writeToParcel, and its CREATOR reads that int back and returns the same
 * instance, so equality and when-branches still work after a round trip. FromWelcome is the only
 * case that carries data. Every writer must match its CREATOR step for step, because a parcel has
 * no field names.
 */
package jp.jalronix.sugar.view.registration

import android.os.Parcel
import android.os.Parcelable

/**
 * Each case needs its own CREATOR. Android looks for a static CREATOR on the concrete class it
 * wrote, not on this parent.
 */
sealed class RegistrationFlowStartPoint : Parcelable {
    object TryFollowFromArtistDetail : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<TryFollowFromArtistDetail> = Creator()

        class Creator : Parcelable.Creator<TryFollowFromArtistDetail> {
            override fun createFromParcel(parcel: Parcel): TryFollowFromArtistDetail {
                // Consumes the marker int written by the shared writeToParcel, so the parcel's
                // read position ends where writing ended. Without this read, four bytes would be
                // left behind for the next reader. The value itself is ignored because the object
                // is a singleton.
                parcel.readInt()
                return TryFollowFromArtistDetail
            }

            override fun newArray(size: Int): Array<TryFollowFromArtistDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
    object TryFollowFromArtistSearch : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<TryFollowFromArtistSearch> = Creator()

        class Creator : Parcelable.Creator<TryFollowFromArtistSearch> {
            override fun createFromParcel(parcel: Parcel): TryFollowFromArtistSearch {
                parcel.readInt()
                return TryFollowFromArtistSearch
            }

            override fun newArray(size: Int): Array<TryFollowFromArtistSearch?> {
                return arrayOfNulls(size)
            }
        }
    }
    object MyPage : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<MyPage> = Creator()

        class Creator : Parcelable.Creator<MyPage> {
            override fun createFromParcel(parcel: Parcel): MyPage {
                parcel.readInt()
                return MyPage
            }

            override fun newArray(size: Int): Array<MyPage?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Welcome : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<Welcome> = Creator()

        class Creator : Parcelable.Creator<Welcome> {
            override fun createFromParcel(parcel: Parcel): Welcome {
                parcel.readInt()
                return Welcome
            }

            override fun newArray(size: Int): Array<Welcome?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Parcel layout is: an int flag (0 for no token, 1 for a token), then the token's own data if
     * present, then the profile's data.
     */
    data class FromWelcome(val socialToken: SocialTokenArgument?, val socialProfile: SocialProfileArgument) : RegistrationFlowStartPoint() {
        companion object CREATOR : Parcelable.Creator<FromWelcome> {
            override fun createFromParcel(parcel: Parcel): FromWelcome {
                // Reads the flag first; any value other than 0 counts as a present token. The
                // profile is then read unconditionally, mirroring writeToParcel.
                return FromWelcome(
                    if (parcel.readInt() == 0) null else SocialTokenArgument.CREATOR.createFromParcel(parcel),
                    SocialProfileArgument.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FromWelcome?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Keep this order: flag, optional token, profile. Writing the profile first would make
            // the reader parse profile bytes as a token.
            if (socialToken == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                socialToken.writeToParcel(parcel, flags)
            }
            socialProfile.writeToParcel(parcel, flags)
        }
    }
    object TryOpenPlayerWhenGuestFromArtistDetail : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<TryOpenPlayerWhenGuestFromArtistDetail> = Creator()

        class Creator : Parcelable.Creator<TryOpenPlayerWhenGuestFromArtistDetail> {
            override fun createFromParcel(parcel: Parcel): TryOpenPlayerWhenGuestFromArtistDetail {
                parcel.readInt()
                return TryOpenPlayerWhenGuestFromArtistDetail
            }

            override fun newArray(size: Int): Array<TryOpenPlayerWhenGuestFromArtistDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
    object ParticipantPlayer : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantPlayer> = Creator()

        class Creator : Parcelable.Creator<ParticipantPlayer> {
            override fun createFromParcel(parcel: Parcel): ParticipantPlayer {
                parcel.readInt()
                return ParticipantPlayer
            }

            override fun newArray(size: Int): Array<ParticipantPlayer?> {
                return arrayOfNulls(size)
            }
        }
    }
    object ResumeRegistration : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<ResumeRegistration> = Creator()

        class Creator : Parcelable.Creator<ResumeRegistration> {
            override fun createFromParcel(parcel: Parcel): ResumeRegistration {
                parcel.readInt()
                return ResumeRegistration
            }

            override fun newArray(size: Int): Array<ResumeRegistration?> {
                return arrayOfNulls(size)
            }
        }
    }
    object FollowingList : RegistrationFlowStartPoint() {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowingList> = Creator()

        class Creator : Parcelable.Creator<FollowingList> {
            override fun createFromParcel(parcel: Parcel): FollowingList {
                parcel.readInt()
                return FollowingList
            }

            override fun newArray(size: Int): Array<FollowingList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports no special contents such as file descriptors; FromWelcome overrides this with the
     * same 0.
     */
    override fun describeContents() = 0

    // Singleton start points carry no data, only a marker int.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
}
