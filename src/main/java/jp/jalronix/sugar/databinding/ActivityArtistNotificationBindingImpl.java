/*
 * Concrete binding that drives the artist notification settings card from an
 * ArtistNotificationViewModel. setModel and three observed LiveData values each set their own bit
 * in mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock
 * and rereads only the model values whose bits are set. It then updates the push switch, the call
 * switch's checked and enabled states, and the visibility of the call settings row. Clicks on
 * either switch return through _internalCallbackOnClick and are forwarded to the model, while the
 * checked state shown comes back through the LiveData.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;

public class ActivityArtistNotificationBindingImpl extends ActivityArtistNotificationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have ids but no bound expression. Mapping them to slots 4 and 5 lets
        // mapBindings find them by id, which is why the constructor does not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.callNotificationSettingTitle, 4);
        sViewsWithIds.put(R.id.callNotificationSettingTitleDescription, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback66;
    /**
     * Bits 0x1, 0x2 and 0x4 are callNotificationChecked, pushNotificationChecked and
     * callNotificationEnabled, which are local fields 0 to 2. Bit 0x8 is a new model and 0x10 a
     * full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityArtistNotificationBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // Slot 0 is the CardView root and 1 is globalNotification. Slot 2 is the ConstraintLayout
        // whose visibility is bound, 3 is notificationCallSwitch, and 4 and 5 are the two title
        // text views.
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }
    private ActivityArtistNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0 to 2 for the LiveData values
        // registered in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (android.widget.Switch) bindings[1]
            , (android.widget.Switch) bindings[3]
            );
        this.globalNotification.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.notificationCallSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 2);
        mCallback66 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 refreshes every expression, because each mask checked in executeBindings
                // includes that bit.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id that setVariable routes to setModel and that setModel reports to property
        // listeners. Other ids return false.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.notification.setting.ArtistNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.notification.setting.ArtistNotificationViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is part of every value mask in executeBindings, so a new model refreshes all
            // derived values. The click listeners are not reattached, since they are only set
            // under 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is
        // callNotificationChecked, 1 is pushNotificationChecked and 2 is callNotificationEnabled.
        // Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCallNotificationChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelPushNotificationChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelCallNotificationEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCallNotificationChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCallNotificationChecked, int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1 and returns true so that a rebind is
        // scheduled, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPushNotificationChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ModelPushNotificationChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCallNotificationEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCallNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.notification.setting.ArtistNotificationViewModel model = mModel;
        int modelIsEnabledCallNotification3ViewGONEViewVISIBLE = 0;
        java.lang.Boolean modelCallNotificationCheckedGetValue = null;
        boolean modelCallNotificationCheckedGetValue2 = false;
        boolean modelCallNotificationEnabledGetValue = false;
        java.lang.Boolean modelCallNotificationEnabledGetValue2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCallNotificationChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPushNotificationChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCallNotificationEnabled = null;
        boolean modelPushNotificationCheckedGetValue = false;
        boolean modelIsEnabledCallNotification = false;
        boolean modelIsEnabledCallNotification2 = false;
        java.lang.Boolean modelPushNotificationCheckedGetValue2 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. For example, a new callNotificationChecked value arrives
            // as flags 0x1. Only this block and the matching setChecked on notificationCallSwitch
            // run, because the masks 0x18, 0x1a and 0x1c exclude 0x1.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.callNotificationChecked
                        modelCallNotificationChecked = model.getCallNotificationChecked();
                    }
                    // Registering on every pass keeps slot 0 on the current model's LiveData. A
                    // null model passes null for the slot.
                    updateLiveDataRegistration(0, modelCallNotificationChecked);


                    if (modelCallNotificationChecked != null) {
                        // read model.callNotificationChecked.getValue()
                        modelCallNotificationCheckedGetValue = modelCallNotificationChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.callNotificationChecked.getValue())
                    modelCallNotificationCheckedGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(modelCallNotificationCheckedGetValue);
            }

            // isEnabledCallNotification is a plain call, not observed LiveData, so it is reread
            // only for a new model or a full invalidation. A false result, including one from a
            // null model, hides the call settings row with GONE.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        // read model.isEnabledCallNotification
                        modelIsEnabledCallNotification2 = model.isEnabledCallNotification();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isEnabledCallNotification)
                    modelIsEnabledCallNotification = androidx.databinding.ViewDataBinding.safeUnbox(modelIsEnabledCallNotification2);
                if((dirtyFlags & 0x18L) != 0) {
                    if(modelIsEnabledCallNotification) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // the call settings row is only shown when call notification is enabled
                    modelIsEnabledCallNotification3ViewGONEViewVISIBLE = ((modelIsEnabledCallNotification) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1a is 0x10 | 0x8 | 0x2. The push value is reread and slot 1 re-registered on a
            // full or model pass, or when pushNotificationChecked changes. A null value unboxes to
            // false.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.pushNotificationChecked
                        modelPushNotificationChecked = model.getPushNotificationChecked();
                    }
                    updateLiveDataRegistration(1, modelPushNotificationChecked);


                    if (modelPushNotificationChecked != null) {
                        // read model.pushNotificationChecked.getValue()
                        modelPushNotificationCheckedGetValue2 = modelPushNotificationChecked.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.pushNotificationChecked.getValue())
                    modelPushNotificationCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelPushNotificationCheckedGetValue2);
            }

            // 0x1c is 0x10 | 0x8 | 0x4. Slot 2 tracks callNotificationEnabled, which decides
            // whether notificationCallSwitch is enabled, and a missing model or null value
            // disables it.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.callNotificationEnabled
                        modelCallNotificationEnabled = model.getCallNotificationEnabled();
                    }
                    updateLiveDataRegistration(2, modelCallNotificationEnabled);


                    if (modelCallNotificationEnabled != null) {
                        // read model.callNotificationEnabled.getValue()
                        modelCallNotificationEnabledGetValue2 = modelCallNotificationEnabled.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.callNotificationEnabled.getValue())
                    modelCallNotificationEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelCallNotificationEnabledGetValue2);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1aL) != 0) {
            // CompoundButtonBindingAdapter.setChecked only changes the switch when the value
            // differs from its current state, so a repeated value causes no redundant update.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.globalNotification, modelPushNotificationCheckedGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full invalidation, which the constructor triggers.
            // They stay in place across later model changes.
            this.globalNotification.setOnClickListener(mCallback66);
            this.notificationCallSwitch.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // This uses the same 0x18 mask as the block that computed the value, so the local
            // default is never applied.
            this.mboundView2.setVisibility(modelIsEnabledCallNotification3ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationCallSwitch, modelCallNotificationCheckedGetValue2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Disabling only stops user toggling; the checked state still follows
            // callNotificationChecked through the 0x19 block.
            this.notificationCallSwitch.setEnabled(modelCallNotificationEnabledGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            // globalNotification
            case 1: {
                // localize variables for thread safety
                // model
                jp.jalronix.sugar.view.notification.setting.ArtistNotificationViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // A click with no model set is dropped. mModel is read once into a local, so the
                // null check and the call use the same object even if setModel runs meanwhile.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The clicked switch is passed through unchanged as the argument.
                    model.onNotificationChanged(callbackArg_0);
                }
                break;
            }
            // notificationCallSwitch
            case 2: {
                // localize variables for thread safety
                // model
                jp.jalronix.sugar.view.notification.setting.ArtistNotificationViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // The call switch follows the same pattern: a null model drops the click, and
                // otherwise onNotificationCallChanged receives the clicked view.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onNotificationCallChanged(callbackArg_0);
                }
                break;
            }
        }
    }
}
