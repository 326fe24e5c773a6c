/*
 * Carries the single required startPoint navigation argument for the artist-suggestion screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "startPoint". Each
 * conversion first checks at runtime whether RegistrationFlowStartPoint is Parcelable or
 * Serializable and stores or reads it that way. If it is neither, the conversion throws
 * UnsupportedOperationException. Reading back throws IllegalArgumentException when the key is
 * absent or maps to null, so any instance built by fromBundle or fromSavedStateHandle holds a
 * non-null startPoint.
 */
package jp.jalronix.sugar.view.registration.suggestion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.jalronix.sugar.view.registration.RegistrationFlowStartPoint

data class RegistrationSuggestArtistFragmentArgs(
    val startPoint: RegistrationFlowStartPoint
) : NavArgs {
    /**
     * Parcelable is tested before Serializable, so a type implementing both is stored with
     * putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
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

    /**
     * Follows the same checks as toBundle but writes into a fresh SavedStateHandle; the key must
     * stay identical to the one read in fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.set("startPoint", this.startPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.set("startPoint", this.startPoint as Serializable)
        } else {
            throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationSuggestArtistFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so a
            // Parcelable startPoint can be unmarshalled with the app's classes.
            bundle.classLoader = RegistrationSuggestArtistFragmentArgs::class.java.classLoader
            val __startPoint : RegistrationFlowStartPoint?
            if (bundle.containsKey("startPoint")) {
                if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
                    // A value of another type under the key throws ClassCastException here, while
                    // a stored null passes the nullable cast and is rejected just below.
                    __startPoint = bundle.get("startPoint") as RegistrationFlowStartPoint?
                } else {
                    throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__startPoint == null) {
                    throw IllegalArgumentException("Argument \"startPoint\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startPoint\" is missing and does not have an android:defaultValue")
            }
            return RegistrationSuggestArtistFragmentArgs(__startPoint)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegistrationSuggestArtistFragmentArgs {
            // Unlike fromBundle, no class loader is set; the value is taken from the handle as it
            // is stored.
            val __startPoint : RegistrationFlowStartPoint?
            if (savedStateHandle.contains("startPoint")) {
                if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
                    __startPoint = savedStateHandle.get<RegistrationFlowStartPoint?>("startPoint")
                } else {
                    throw UnsupportedOperationException(RegistrationFlowStartPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__startPoint == null) {
                    throw IllegalArgumentException("Argument \"startPoint\" is marked as non-null but was passed a null value")
                }
            } else {
                // The key check wraps the type and null checks, so a handle without "startPoint"
                // always reports the missing argument, whatever the type supports.
                throw IllegalArgumentException("Required argument \"startPoint\" is missing and does not have an android:defaultValue")
            }
            return RegistrationSuggestArtistFragmentArgs(__startPoint)
        }
    }
}
