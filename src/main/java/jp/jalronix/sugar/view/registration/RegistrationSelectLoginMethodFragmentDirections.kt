/*
 * Builds the navigation actions that leave the login-method selection screen, each pairing a fixed
 * action resource id with an argument Bundle. Callers reach the private action classes only
 * through the two companion functions, which return them typed as NavDirections. The navigation
 * component then reads actionId and arguments. Each arguments getter checks every argument's
 * declared class, storing it as Parcelable, else as Serializable, under a fixed string key. If a
 * class is neither, it throws UnsupportedOperationException when the Bundle is read, not when the
 * action is created.
 */
package jp.jalronix.sugar.view.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.jalronix.sugar.R

/**
 * The private constructor leaves the companion object as the only way to obtain actions from this
 * class.
 */
class RegistrationSelectLoginMethodFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal token, profile and start point compare equal.
   */
  private data class ActionRegistrationSelectLoginMethodFragmentToRegistrationEnterProfileFragment(
    val socialToken: SocialTokenArgument?,
    val socialProfile: SocialProfileArgument,
    val startPoint: RegistrationFlowStartPoint
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_registrationSelectLoginMethodFragment_to_registrationEnterProfileFragment

    override val arguments: Bundle
      @Suppress("CheckResult")
      get() {
        val result = Bundle()
        // The test is on the declared class, not the runtime value, so a null socialToken still
        // takes this branch and is stored as a null entry; the nullable cast lets null through.
        if (Parcelable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
            result.putParcelable("socialToken", this.socialToken as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
            result.putSerializable("socialToken", this.socialToken as Serializable?)
        } else {
            throw UnsupportedOperationException(SocialTokenArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // socialProfile is non-null, so unlike the token it is cast to a non-null type.
        if (Parcelable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
            result.putParcelable("socialProfile", this.socialProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
            result.putSerializable("socialProfile", this.socialProfile as Serializable)
        } else {
            throw UnsupportedOperationException(SocialProfileArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An enum start point lands in the Serializable branch unless it also implements
        // Parcelable, because Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.putParcelable("startPoint", this.startPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.putSerializable("startPoint", this.startPoint as Serializable)
        } else {
            throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each read of arguments builds a new Bundle whose keys must match the names the
        // destination reads.
        return result
      }
  }

  private data class ActionRegistrationSelectLoginMethodFragmentToRegistrationSuggestArtistFragment(
    val startPoint: RegistrationFlowStartPoint
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_registrationSelectLoginMethodFragment_to_registrationSuggestArtistFragment

    override val arguments: Bundle
      @Suppress("CheckResult")
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice and same key as the enter-profile action, so
        // both destinations can read "startPoint" the same way.
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.putParcelable("startPoint", this.startPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.putSerializable("startPoint", this.startPoint as Serializable)
        } else {
            throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The token may be null while profile and start point are required; nothing is serialized
     * until arguments is read.
     */
    fun actionRegistrationSelectLoginMethodFragmentToRegistrationEnterProfileFragment(socialToken:
        SocialTokenArgument?, socialProfile: SocialProfileArgument, startPoint:
        RegistrationFlowStartPoint): NavDirections =
        ActionRegistrationSelectLoginMethodFragmentToRegistrationEnterProfileFragment(socialToken,
        socialProfile, startPoint)

    fun actionRegistrationSelectLoginMethodFragmentToRegistrationSuggestArtistFragment(startPoint:
        RegistrationFlowStartPoint): NavDirections =
        ActionRegistrationSelectLoginMethodFragmentToRegistrationSuggestArtistFragment(startPoint)
  }
}
