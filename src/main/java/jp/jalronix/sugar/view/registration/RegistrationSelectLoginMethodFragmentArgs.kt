/*
 * Holds one required RegistrationFlowStartPoint as navigation arguments and converts it to and
 * from a Bundle or SavedStateHandle under the key "startPoint". The to-methods store the value as
 * a Parcelable. The from-methods check three things in order (key present, type contract, non-null
 * value) before building the args. Both sides depend only on the same key string.
 */
package jp.jalronix.sugar.view.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class RegistrationSelectLoginMethodFragmentArgs(
    val startPoint: RegistrationFlowStartPoint
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // RegistrationFlowStartPoint implements Parcelable, so this check passes and putParcelable
        // stores the value. The cast only changes the static type.
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.putParcelable("startPoint", this.startPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.putSerializable("startPoint", this.startPoint as Serializable)
        } else {
            throw UnsupportedOperationException(
                RegistrationFlowStartPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Builds a new handle holding only the start point, with the same key and branch order as
     * toBundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.set("startPoint", this.startPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)) {
            result.set("startPoint", this.startPoint as Serializable)
        } else {
            throw UnsupportedOperationException(
                RegistrationFlowStartPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationSelectLoginMethodFragmentArgs {
            // The bundle needs a class loader that can see this app's classes to unparcel the
            // concrete start point subclass. Without it, reading can fail with a class lookup
            // error.
            bundle.classLoader = RegistrationSelectLoginMethodFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null are reported separately. This check covers
            // the missing key; the elvis below covers null.
            if (!bundle.containsKey("startPoint")) {
                throw IllegalArgumentException(
                    "Required argument \"startPoint\" is missing and does not have an android:defaultValue"
                    )
            }
            if (!Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)
                && !Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)
            ) {
                throw UnsupportedOperationException(
                    RegistrationFlowStartPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The as cast throws ClassCastException if the key holds some other type. A stored
            // null goes to the elvis branch instead.
            val startPoint =
                bundle.get("startPoint") as RegistrationFlowStartPoint? ?:
                throw IllegalArgumentException(
                    "Argument \"startPoint\" is marked as non-null but was passed a null value."
                )
            return RegistrationSelectLoginMethodFragmentArgs(startPoint)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RegistrationSelectLoginMethodFragmentArgs {
            if (!savedStateHandle.contains("startPoint")) {
                throw IllegalArgumentException(
                    "Required argument \"startPoint\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)
                && !Serializable::class.java.isAssignableFrom(RegistrationFlowStartPoint::class.java)
            ) {
                throw UnsupportedOperationException(
                    RegistrationFlowStartPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // get also returns null for a missing key, so the contains check above is what tells
            // the two cases apart.
            val startPoint =
                savedStateHandle.get<RegistrationFlowStartPoint?>("startPoint")
                    ?: throw IllegalArgumentException(
                        "Argument \"startPoint\" is marked as non-null but was passed a null value"
                    )
            return RegistrationSelectLoginMethodFragmentArgs(startPoint)
        }
    }
}
