/*
 * Binds the device permission panel. Three setters each store the camera flag, the listener or the
 * mic flag, set one dirty bit and request a rebind. executeBindings later turns the collected bits
 * into button enabled states, labels and click listeners. Each click goes through a shared
 * OnClickListener that carries a source id back to _internalCallbackOnClick, which reads the
 * current listener and calls the matching method. mDirtyFlags is shared between the setters and
 * executeBindings and is only read or changed under the object's lock.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;
import jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView;

public class PlayerpartsDevicePermissionParticipantBindingImpl extends PlayerpartsDevicePermissionParticipantBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the text views get slots here. Slot 0 holds the container and slots 1 to 3 hold the
    // buttons, as the casts in the private constructor show.
    sViewsWithIds.put(R.id.textView3, 4);
    sViewsWithIds.put(R.id.textView6, 5);
    sViewsWithIds.put(R.id.textView7, 6);
  }

  // listeners
  private final View.OnClickListener mCallback118;
  /**
   * The number given to each OnClickListener is the source id that _internalCallbackOnClick
   * switches on. executeBindings gives id 1 to the container, 2 to button2, 3 to button3 and 4 to
   * button4.
   */
  private final View.OnClickListener mCallback116;
  private final View.OnClickListener mCallback117;
  private final View.OnClickListener mCallback119;

  public PlayerpartsDevicePermissionParticipantBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 sizes the array: slot 0 for the container, slots 1 to 3 for the buttons and
    // slots 4 to 6 for the text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PlayerpartsDevicePermissionParticipantBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.button2.setTag(null);
    this.button3.setTag(null);
    this.button4.setTag(null);
    this.devicePermission.setTag(null);
    setRootTag(root);
    // listeners
    mCallback118 = new OnClickListener(this, 3);
    mCallback116 = new OnClickListener(this, 1);
    mCallback117 = new OnClickListener(this, 2);
    mCallback119 = new OnClickListener(this, 4);
    // Runs after the callbacks are created, so the first executeBindings has listeners to attach.
    // It replaces the all-ones initial flags with the single full-rebind bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies inside both masks that executeBindings tests, 0x9 and 0xc. This one bit therefore
      // refreshes both buttons' text and enabled state and also attaches the click listeners.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unlisted id returns false and leaves every field unchanged. A listed id given a value of
    // the wrong type makes the cast throw ClassCastException.
    if (43 == variableId) {
      setRequireGainCameraPermission((Boolean) variable);
    }
    else if (23 == variableId) {
      setListener((ParticipantPlayerDevicePermissionView.Listener) variable);
    }
    else if (44 == variableId) {
      setRequireGainMicPermission((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRequireGainCameraPermission(@Nullable Boolean RequireGainCameraPermission) {
    // The value is stored before the dirty bit is set, so any pass that sees the bit reads this
    // value.
    this.mRequireGainCameraPermission = RequireGainCameraPermission;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers under the same id that setVariable uses for this value. The rebind
    // request schedules executeBindings rather than running it at once.
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable ParticipantPlayerDevicePermissionView.Listener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x2 is in neither mask that executeBindings tests, so a new listener redraws nothing.
      // Clicks still reach it because _internalCallbackOnClick reads mListener on each click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setRequireGainMicPermission(@Nullable Boolean RequireGainMicPermission) {
    this.mRequireGainMicPermission = RequireGainMicPermission;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter that runs during this pass
      // sets a fresh bit and requests another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is copied once, so the whole pass works from a single reading of each value.
    java.lang.Boolean requireGainCameraPermission = mRequireGainCameraPermission;
    ParticipantPlayerDevicePermissionView.Listener listener = mListener;
    java.lang.Boolean requireGainMicPermission = mRequireGainMicPermission;

    boolean javaLangBooleanRequireGainCameraPermission = false;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxRequireGainCameraPermissionButton2Resourcesgetstring742a1c8d = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxRequireGainMicPermissionButton3Resourcesgetstringafbbcee8 = null;
    boolean javaLangBooleanRequireGainMicPermission = false;

    // Mask 0x9 is the camera bit 0x1 or the full-rebind bit 0x8, so the camera button is left
    // alone when neither bit is set.
    if ((dirtyFlags & 0x9L) != 0) {



        // A null flag leaves the default false, so null gives the same label and disabled state as
        // FALSE.
        if (requireGainCameraPermission != null) {
            // read requireGainCameraPermission
            javaLangBooleanRequireGainCameraPermission = requireGainCameraPermission;
        }
      if ((dirtyFlags & 0x9L) != 0) {
        if(javaLangBooleanRequireGainCameraPermission) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }


        // read safeUnbox(requireGainCameraPermission) ? @string/devicePermission_camera_unauthorizedButton : @string/devicePermission_camera_authorizedButton
        androidxDatabindingViewDataBindingSafeUnboxRequireGainCameraPermissionButton2Resourcesgetstring742a1c8d = ((javaLangBooleanRequireGainCameraPermission) ? (button2.getResources().getString(R.string.devicePermission_camera_unauthorizedButton)) : (button2.getResources().getString(R.string.devicePermission_camera_authorizedButton)));
    }
    // Mask 0xc is the mic bit 0x4 or the full-rebind bit 0x8, so the mic button is updated only
    // when one of them is set.
    if ((dirtyFlags & 0xcL) != 0) {



        // As with the camera flag, null stays false here.
        if (requireGainMicPermission != null) {
            // read requireGainMicPermission
            javaLangBooleanRequireGainMicPermission = requireGainMicPermission;
        }
      if ((dirtyFlags & 0xcL) != 0) {
        if(javaLangBooleanRequireGainMicPermission) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }


        // read safeUnbox(requireGainMicPermission) ? @string/devicePermission_mic_unauthorizedButton : @string/devicePermission_mic_authorizedButton
        androidxDatabindingViewDataBindingSafeUnboxRequireGainMicPermissionButton3Resourcesgetstringafbbcee8 = ((javaLangBooleanRequireGainMicPermission) ? (button3.getResources().getString(R.string.devicePermission_mic_unauthorizedButton)) : (button3.getResources().getString(R.string.devicePermission_mic_authorizedButton)));
    }
    // Example: setRequireGainCameraPermission(true) sets 0x1, so dirtyFlags & 0x9 is nonzero and
    // the flag unboxes to true. button2 is then enabled and labelled
    // devicePermission_camera_unauthorizedButton. With false or null it is disabled and labelled
    // devicePermission_camera_authorizedButton.
    if ((dirtyFlags & 0x9L) != 0) {

      this.button2.setEnabled(javaLangBooleanRequireGainCameraPermission);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, androidxDatabindingViewDataBindingSafeUnboxRequireGainCameraPermissionButton2Resourcesgetstring742a1c8d);
    }
    // Only a full rebind attaches the click listeners. The callbacks are final, so later setter
    // calls never need to reattach them.
    if ((dirtyFlags & 0x8L) != 0) {

      this.button2.setOnClickListener(mCallback117);
      this.button3.setOnClickListener(mCallback118);
      this.button4.setOnClickListener(mCallback119);
      // Source id 1 matches no case in _internalCallbackOnClick, so a click on the container calls
      // no listener method.
      this.devicePermission.setOnClickListener(mCallback116);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // button3 is enabled exactly when the mic flag is true, mirroring button2 and the camera
      // flag.
      this.button3.setEnabled(javaLangBooleanRequireGainMicPermission);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button3, androidxDatabindingViewDataBindingSafeUnboxRequireGainMicPermissionButton3Resourcesgetstringafbbcee8);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    boolean listenerOnRequestGainMicPermissionJavaLangObjectNull = false;
    // mListener is read once per click, so the call goes to the listener set at click time, and a
    // null listener makes every case do nothing.
    jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView.Listener listener = mListener;
    boolean listenerOnRequestGainCameraPermissionJavaLangObjectNull = false;
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView.Listener listenerOnRequestGainMicPermission = null;
    jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView.Listener listenerOnRequestGainCameraPermission = null;



    // Id 2 calls onRequestGainCameraPermission, 3 calls onRequestGainMicPermission and 4 calls
    // onCloseDevicePermission. Any other id falls through the switch.
    switch(sourceId) {
      case 3: {
        // listener != null
        listenerOnRequestGainMicPermissionJavaLangObjectNull = (listener) != (null);
        if (listenerOnRequestGainMicPermissionJavaLangObjectNull) {




          listenerOnRequestGainMicPermission = listener;

          listenerOnRequestGainMicPermission.onRequestGainMicPermission();
        }
        break;
      }
      case 2: {
        // listener != null
        listenerOnRequestGainCameraPermissionJavaLangObjectNull = (listener) != (null);
        if (listenerOnRequestGainCameraPermissionJavaLangObjectNull) {




          listenerOnRequestGainCameraPermission = listener;

          listenerOnRequestGainCameraPermission.onRequestGainCameraPermission();
        }
        break;
      }
      case 4: {
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



          // listener.onCloseDevicePermission()
          listener.onCloseDevicePermission();
        }
        break;
      }
    }
  }
  // dirty flag: 0x1 camera permission, 0x2 listener, 0x4 mic permission, 0x8 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
