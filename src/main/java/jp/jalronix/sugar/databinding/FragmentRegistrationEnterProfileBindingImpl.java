/*
 * Binds a RegistrationEnterProfileViewModel to the profile-entry layout in both directions. Seven
 * model LiveData values are each watched at a local slot from 0 to 6; a change sets that slot's
 * bit in mDirtyFlags. executeBindings re-reads only the values whose own bit, the model bit (0x80)
 * or the invalidateAll bit (0x100) is pending, then pushes them into the views. The name field and
 * the debug checkbox write back into their MutableLiveData through inverse listeners, which are
 * attached during a full invalidation. Clicks on the icon, the birthday field and the next button
 * reach three callbacks that dispatch by id to the model's click handlers.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRegistrationEnterProfileBindingImpl extends FragmentRegistrationEnterProfileBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, and places them at array slots 7 to
     * 11 so mapBindings can store them after the bound views at 0 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 7 becomes the introduceSugarSummary field in the super constructor call, and slots
        // 8 to 11 map the same way to their fields.
        sViewsWithIds.put(jp.jalronix.sugar.R.id.introduceSugarSummary, 7);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.inputProfileLabel, 8);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.nameInputArea, 9);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.birthdaySelectArea, 10);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.progressView, 11);
    }
    /**
     * The root FrameLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The FrameLayout at slot 6, whose visibility follows model.processing in executeBindings.
     */
    @Nullable
    private final android.widget.FrameLayout mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.inputName.getValue()
            //         is model.inputName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // model.inputName != null
            boolean modelInputNameJavaLangObjectNull = false;
            // model.inputName
            androidx.lifecycle.MutableLiveData<java.lang.String> modelInputName = null;
            // model
            jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel model = mModel;

            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelInputName = model.getInputName();

                modelInputNameJavaLangObjectNull = (modelInputName) != (null);
                if (modelInputNameJavaLangObjectNull) {




                    // Setting the value fires slot 5, which marks flag 0x20, so the next
                    // executeBindings writes this text back into nameInput.
                    modelInputName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed on the checkbox through CompoundButtonBindingAdapter.setListeners. It copies the
     * checked state into model.debugSkipBirthday, and skips the write when the model or the
     * LiveData is null.
     */
    private androidx.databinding.InverseBindingListener skipBirthdayCheckForDebugandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.debugSkipBirthday.getValue()
            //         is model.debugSkipBirthday.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = skipBirthdayCheckForDebug.isChecked();
            // model.debugSkipBirthday != null
            boolean modelDebugSkipBirthdayJavaLangObjectNull = false;
            // model.debugSkipBirthday
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelDebugSkipBirthday = null;
            // model
            jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel model = mModel;

            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelDebugSkipBirthday = model.getDebugSkipBirthday();

                modelDebugSkipBirthdayJavaLangObjectNull = (modelDebugSkipBirthday) != (null);
                if (modelDebugSkipBirthdayJavaLangObjectNull) {




                    // The primitive is boxed, so the LiveData never receives null from here; the
                    // write then fires slot 2 and flag 0x4.
                    modelDebugSkipBirthday.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.imageUri
        flag 1 (0x2L): model.processing
        flag 2 (0x4L): model.debugSkipBirthday
        flag 3 (0x8L): model.showDebugSkipBirthday
        flag 4 (0x10L): model.completeInput
        flag 5 (0x20L): model.inputName
        flag 6 (0x40L): model.birthday
        flag 7 (0x80L): model
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L) / flag 10 (0x400L): model.processing false / true
        flag 11 (0x800L) / flag 12 (0x1000L): model.showDebugSkipBirthday false / true
    flag mapping end*/

    public FragmentRegistrationEnterProfileBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are mapped: 0 to 6 from tagged views in the layout, and 7 to 11 from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationEnterProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 observed local fields match slots 0 to 6 in onFieldChange and in the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 7
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            , (androidx.emoji.widget.EmojiTextView) bindings[7]
            , (androidx.emoji.widget.EmojiEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.CheckBox) bindings[4]
            );
        this.birthday.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.nameInput.setTag(null);
        this.nextButton.setTag(null);
        this.skipBirthdayCheckForDebug.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 choose the case in _internalCallbackOnClick: icon, birthday and next.
        // They are created before invalidateAll so the first binding pass can attach them.
        mCallback120 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback121 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        mCallback122 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings (0x181, 0x182, 0x1c0 and so on),
                // so this runs every block, including the one guarded by 0x100 alone that installs
                // listeners.
                mDirtyFlags = 0x100L;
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
        // 27: id of the "model" variable
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 7 is included in every value mask through 0x180, so a new model refreshes all
            // seven LiveData reads. It does not reinstall the click and inverse listeners, because
            // 0x80 & 0x100 == 0.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the LiveData type registered at the same index in
        // executeBindings, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelImageUri((androidx.lifecycle.LiveData<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeModelProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelDebugSkipBirthday((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelShowDebugSkipBirthday((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelCompleteInput((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelInputName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelBirthday((androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay>) object, fieldId);
        }
        return false;
    }
    // fieldId 0: the whole object changed
    private boolean onChangeModelImageUri(androidx.lifecycle.LiveData<android.net.Uri> ModelImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeModelImageUri, with its own bit: each handler below sets only the
     * flag of its slot, from 0x2 up to 0x40.
     */
    private boolean onChangeModelProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> ModelProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDebugSkipBirthday(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDebugSkipBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowDebugSkipBirthday(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelShowDebugSkipBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCompleteInput(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCompleteInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInputName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBirthday(androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay> ModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Taking and clearing the flags under the lock lets changes that arrive during binding
            // queue a fresh pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String modelInputNameGetValue = null;
        int modelProcessingViewVISIBLEViewGONE = 0;
        jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel model = mModel;
        jp.jalronix.sugar.infrastructure.time.YearMonthDay modelBirthdayGetValue = null;
        boolean modelProcessingValue = false;
        boolean modelProcessingInverseValue = false;
        java.lang.Boolean modelProcessingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelDebugSkipBirthday = null;
        java.lang.Boolean modelDebugSkipBirthdayGetValue = null;
        boolean modelDebugSkipBirthdayValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelInputName = null;
        android.net.Uri modelImageUriGetValue = null;
        androidx.lifecycle.LiveData<android.net.Uri> modelImageUri = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelShowDebugSkipBirthday = null;
        int modelShowDebugSkipBirthdayViewVISIBLEViewGONE = 0;
        java.lang.Boolean modelShowDebugSkipBirthdayGetValue = null;
        boolean modelShowDebugSkipBirthdayValue = false;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay> modelBirthday = null;
        java.lang.Boolean modelCompleteInputGetValue = null;
        boolean modelCompleteInputValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelProcessing = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCompleteInput = null;

        // Each mask is one LiveData bit plus 0x180 for model or invalidateAll. Here 0x181 = 0x1 |
        // 0x80 | 0x100, and later 0x1a0 = 0x20 | 0x180 for inputName.
        if ((dirtyFlags & 0x181L) != 0) {


                if (model != null) {
                    // read model.imageUri
                    modelImageUri = model.getImageUri();
                }
                // Registration runs even for a null LiveData, so a slot stops following an object
                // from an earlier model.
                updateLiveDataRegistration(0, modelImageUri);


                if (modelImageUri != null) {
                    // read model.imageUri.getValue()
                    modelImageUriGetValue = modelImageUri.getValue();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {


                if (model != null) {
                    // read model.processing
                    modelProcessing = model.getProcessing();
                }
                updateLiveDataRegistration(1, modelProcessing);


                if (modelProcessing != null) {
                    // read model.processing.getValue()
                    modelProcessingGetValue = modelProcessing.getValue();
                }


                // read safeUnbox(model.processing.getValue())
                modelProcessingValue = ViewDataBinding.safeUnbox(modelProcessingGetValue);
            if((dirtyFlags & 0x182L) != 0) {
                if(modelProcessingValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read !safeUnbox(model.processing.getValue())
                modelProcessingInverseValue = !modelProcessingValue;


                // read safeUnbox(model.processing.getValue()) ? View.VISIBLE : View.GONE
                modelProcessingViewVISIBLEViewGONE = ((modelProcessingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x184L) != 0) {


                if (model != null) {
                    // read model.debugSkipBirthday
                    modelDebugSkipBirthday = model.getDebugSkipBirthday();
                }
                updateLiveDataRegistration(2, modelDebugSkipBirthday);


                if (modelDebugSkipBirthday != null) {
                    // read model.debugSkipBirthday.getValue()
                    modelDebugSkipBirthdayGetValue = modelDebugSkipBirthday.getValue();
                }


                // read safeUnbox(model.debugSkipBirthday.getValue())
                modelDebugSkipBirthdayValue = ViewDataBinding.safeUnbox(modelDebugSkipBirthdayGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {


                if (model != null) {
                    // read model.showDebugSkipBirthday
                    modelShowDebugSkipBirthday = model.getShowDebugSkipBirthday();
                }
                updateLiveDataRegistration(3, modelShowDebugSkipBirthday);


                if (modelShowDebugSkipBirthday != null) {
                    // read model.showDebugSkipBirthday.getValue()
                    modelShowDebugSkipBirthdayGetValue = modelShowDebugSkipBirthday.getValue();
                }


                // read safeUnbox(model.showDebugSkipBirthday.getValue())
                modelShowDebugSkipBirthdayValue = ViewDataBinding.safeUnbox(modelShowDebugSkipBirthdayGetValue);
            if((dirtyFlags & 0x188L) != 0) {
                if(modelShowDebugSkipBirthdayValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read safeUnbox(model.showDebugSkipBirthday.getValue()) ? View.VISIBLE : View.GONE
                modelShowDebugSkipBirthdayViewVISIBLEViewGONE = ((modelShowDebugSkipBirthdayValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x190L) != 0) {


                if (model != null) {
                    // read model.completeInput
                    modelCompleteInput = model.getCompleteInput();
                }
                updateLiveDataRegistration(4, modelCompleteInput);


                if (modelCompleteInput != null) {
                    // read model.completeInput.getValue()
                    modelCompleteInputGetValue = modelCompleteInput.getValue();
                }


                // read safeUnbox(model.completeInput.getValue())
                modelCompleteInputValue = ViewDataBinding.safeUnbox(modelCompleteInputGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {


                if (model != null) {
                    // read model.inputName
                    modelInputName = model.getInputName();
                }
                updateLiveDataRegistration(5, modelInputName);


                if (modelInputName != null) {
                    // read model.inputName.getValue()
                    modelInputNameGetValue = modelInputName.getValue();
                }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {


                if (model != null) {
                    // read model.birthday
                    modelBirthday = model.getBirthday();
                }
                updateLiveDataRegistration(6, modelBirthday);


                if (modelBirthday != null) {
                    // read model.birthday.getValue()
                    modelBirthdayGetValue = modelBirthday.getValue();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.birthday.setEnabled(modelProcessingInverseValue);
            this.icon.setEnabled(modelProcessingInverseValue);
            this.mboundView6.setVisibility(modelProcessingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // convertYMDToString receives the raw value, which is null when the model, the
            // LiveData or its value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, jp.jalronix.sugar.viewSupport.databinding.YearMonthDayBinding.convertYMDToString(modelBirthdayGetValue));
        }
        // This runs only on a full invalidation. The click callbacks and inverse listeners read
        // mModel when they fire, so they keep working after a model swap without being
        // reinstalled.
        if ((dirtyFlags & 0x100L) != 0) {
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.birthday, this.mCallback121, null);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.icon, this.mCallback120, null);
            // Only the inverse listener is attached; the three null arguments leave before, on and
            // after text change without handlers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.nextButton, this.mCallback122, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.skipBirthdayCheckForDebug, (android.widget.CompoundButton.OnCheckedChangeListener)null, skipBirthdayCheckForDebugandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // imageUri may be null here when nothing is set or there is no model; the other
            // arguments are fixed.
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.icon, modelImageUriGetValue, 0, true, null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Also runs after the inverse listener's write through flag 0x20, putting the model's
            // value back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, modelInputNameGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.nextButton.setEnabled(modelCompleteInputValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // debugSkipBirthday drives the checkbox state, and user changes flow back through
            // skipBirthdayCheckForDebugandroidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.skipBirthdayCheckForDebug, modelDebugSkipBirthdayValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.skipBirthdayCheckForDebug.setVisibility(modelShowDebugSkipBirthdayViewVISIBLEViewGONE);
        }
    }
    /**
     * The three callbacks are built once in the constructor and attached in the invalidateAll
     * block of executeBindings.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback121;
    @NonNull
    private final android.view.View.OnClickListener mCallback120;
    @NonNull
    private final android.view.View.OnClickListener mCallback122;
    /**
     * Dispatches by callback id. Each case reads mModel at click time, so a click with no model
     * does nothing, and a replaced model receives later clicks.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Id 1 comes from mCallback120, attached to the icon.
                    model.onIconClicked();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Id 2 comes from mCallback121, attached to the birthday field.
                    model.onBirthdayClicked();
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Id 3 comes from mCallback122, attached to nextButton, which is enabled only
                    // while completeInput is true.
                    model.onNextClicked();
                }
                break;
            }
        }
    }
}
