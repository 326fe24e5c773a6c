/*
 * Holds the three arguments of the profile-entry screen and converts them to and from a Bundle or
 * a SavedStateHandle under the keys socialToken, socialProfile and startPoint. When writing, the
 * storage form is picked per type at runtime: Parcelable if the type implements it, otherwise
 * Serializable, otherwise an UnsupportedOperationException. When reading, every key must be
 * present, and a null value is rejected for socialProfile and startPoint, while socialToken may be
 * null. A value written by toBundle or toSavedStateHandle can be read back by the matching from
 * method only because both sides use the same key strings.
 */
package jp.jalronix.sugar.view.registration.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.jalronix.sugar.view.registration.RegistrationFlowStartPoint
import jp.jalronix.sugar.view.registration.SocialProfileArgument
import jp.jalronix.sugar.view.registration.SocialTokenArgument

/**
 * Data class, so two argument sets with equal token, profile and start point compare equal and can
 * be copied with one field changed.
 */
data class RegistrationEnterProfileFragmentArgs(
  val socialToken: SocialTokenArgument?,
  val socialProfile: SocialProfileArgument,
  val startPoint: RegistrationFlowStartPoint
) : NavArgs {
  /**
   * Each cast sits in a branch whose runtime class check has already confirmed the interface, so
   * the compile-time cast warning is silenced.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // A new Bundle is built on each call and holds exactly the three keys written below.
    val result = Bundle()
    // Parcelable is tried first, so a type implementing both interfaces is stored as Parcelable.
    // The check is on the declared class, not the value, so a null socialToken is still written
    // under its key, and fromBundle later finds the key and returns null.
    if (Parcelable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
      result.putParcelable("socialToken", this.socialToken as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
      // Enum types reach this branch, since every Java enum implements Serializable.
      result.putSerializable("socialToken", this.socialToken as Serializable?)
    } else {
      // Reached only when the type implements neither interface; the whole conversion fails
      // instead of dropping the argument.
      throw UnsupportedOperationException(SocialTokenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
      // No nullable cast here, because socialProfile is a non-null property and a null value
      // cannot reach this call.
      result.putParcelable("socialProfile", this.socialProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
      result.putSerializable("socialProfile", this.socialProfile as Serializable)
    } else {
      throw UnsupportedOperationException(SocialProfileArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
      result.putParcelable("startPoint", this.startPoint as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
      result.putSerializable("startPoint", this.startPoint as Serializable)
    } else {
      throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Mirrors toBundle with the same keys and the same Parcelable-then-Serializable order, so that
    // fromSavedStateHandle can read the result back.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
      result.set("socialToken", this.socialToken as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
      result.set("socialToken", this.socialToken as Serializable?)
    } else {
      throw UnsupportedOperationException(SocialTokenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
      result.set("socialProfile", this.socialProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
      result.set("socialProfile", this.socialProfile as Serializable)
    } else {
      throw UnsupportedOperationException(SocialProfileArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
      result.set("startPoint", this.startPoint as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
      result.set("startPoint", this.startPoint as Serializable)
    } else {
      throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegistrationEnterProfileFragmentArgs {
      // Setting the class loader to the app's own lets the Bundle unmarshal the app's Parcelable
      // classes when values are read below.
      bundle.classLoader = RegistrationEnterProfileFragmentArgs::class.java.classLoader
      // Checks run in the order token, profile, start point, so a bundle missing several keys
      // reports socialToken first.
      val __socialToken : SocialTokenArgument?
      if (bundle.containsKey("socialToken")) {
        if (Parcelable::class.java.isAssignableFrom(SocialTokenArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
          // A stored value of another type fails this cast with a ClassCastException; a stored
          // null passes and is kept, since the token is optional.
          __socialToken = bundle.get("socialToken") as SocialTokenArgument?
        } else {
          throw UnsupportedOperationException(SocialTokenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is not the same as a null value: the key must exist even when the token is
        // null.
        throw IllegalArgumentException("Required argument \"socialToken\" is missing and does not have an android:defaultValue")
      }
      val __socialProfile : SocialProfileArgument?
      if (bundle.containsKey("socialProfile")) {
        if (Parcelable::class.java.isAssignableFrom(SocialProfileArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
          __socialProfile = bundle.get("socialProfile") as SocialProfileArgument?
        } else {
          throw UnsupportedOperationException(SocialProfileArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // After this check Kotlin smart-casts the local to non-null, which lets it be passed to
        // the non-null constructor parameter.
        if (__socialProfile == null) {
          throw IllegalArgumentException("Argument \"socialProfile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"socialProfile\" is missing and does not have an android:defaultValue")
      }
      val __startPoint : RegistrationFlowStartPoint?
      if (bundle.containsKey("startPoint")) {
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java) ||
            Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
          __startPoint = bundle.get("startPoint") as RegistrationFlowStartPoint?
        } else {
          throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__startPoint == null) {
          throw IllegalArgumentException("Argument \"startPoint\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startPoint\" is missing and does not have an android:defaultValue")
      }
      // Example: an instance with a null token, a profile and a start point goes through toBundle
      // and then fromBundle and comes back equal; a bundle lacking startPoint instead throws at
      // the last check.
      return RegistrationEnterProfileFragmentArgs(__socialToken, __socialProfile, __startPoint)
    }

    /**
     * Follows the same rules and order as fromBundle, but reads through contains and get on the
     * SavedStateHandle, with no class loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RegistrationEnterProfileFragmentArgs {
      val __socialToken : SocialTokenArgument?
      if (savedStateHandle.contains("socialToken")) {
        if (Parcelable::class.java.isAssignableFrom(SocialTokenArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialTokenArgument::class.java)) {
          __socialToken = savedStateHandle.get<SocialTokenArgument?>("socialToken")
        } else {
          throw UnsupportedOperationException(SocialTokenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"socialToken\" is missing and does not have an android:defaultValue")
      }
      val __socialProfile : SocialProfileArgument?
      if (savedStateHandle.contains("socialProfile")) {
        if (Parcelable::class.java.isAssignableFrom(SocialProfileArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialProfileArgument::class.java)) {
          __socialProfile = savedStateHandle.get<SocialProfileArgument?>("socialProfile")
        } else {
          throw UnsupportedOperationException(SocialProfileArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__socialProfile == null) {
          throw IllegalArgumentException("Argument \"socialProfile\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"socialProfile\" is missing and does not have an android:defaultValue")
      }
      val __startPoint : RegistrationFlowStartPoint?
      if (savedStateHandle.contains("startPoint")) {
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java) ||
            Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
          __startPoint = savedStateHandle.get<RegistrationFlowStartPoint?>("startPoint")
        } else {
          throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__startPoint == null) {
          throw IllegalArgumentException("Argument \"startPoint\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startPoint\" is missing and does not have an android:defaultValue")
      }
      return RegistrationEnterProfileFragmentArgs(__socialToken, __socialProfile, __startPoint)
    }
  }
}
