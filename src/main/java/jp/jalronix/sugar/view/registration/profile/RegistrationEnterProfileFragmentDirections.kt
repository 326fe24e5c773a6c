/*
 * Provides the navigation action from the profile-entry screen to the artist-suggestion screen,
 * carrying the registration start point. The private constructor means the outer class cannot be
 * instantiated. Callers use the companion factory instead, which returns the private action type
 * only as NavDirections.
 */
package jp.jalronix.sugar.view.registration.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.jalronix.sugar.R
import jp.jalronix.sugar.view.registration.RegistrationFlowStartPoint

class RegistrationEnterProfileFragmentDirections private constructor() {
  /**
   * Data class, so two actions with equal start points compare equal.
   */
  private data class ActionRegistrationEnterProfileFragmentToRegistrationSuggestArtistFragment(
    val startPoint: RegistrationFlowStartPoint
  ) : NavDirections {
    /**
     * Resource id of the navigation action this direction triggers.
     */
    override val actionId: Int =
        R.id.action_registrationEnterProfileFragment_to_registrationSuggestArtistFragment

    /**
     * Rebuilt as a new Bundle on every read. It holds startPoint under that key, stored as
     * Parcelable or Serializable by the same runtime class check used in the argument class, and
     * it throws if the type implements neither.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
          result.putParcelable("startPoint", this.startPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
          result.putSerializable("startPoint", this.startPoint as Serializable)
        } else {
          throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionRegistrationEnterProfileFragmentToRegistrationSuggestArtistFragment(startPoint:
        RegistrationFlowStartPoint): NavDirections =
        ActionRegistrationEnterProfileFragmentToRegistrationSuggestArtistFragment(startPoint)
  }
}
