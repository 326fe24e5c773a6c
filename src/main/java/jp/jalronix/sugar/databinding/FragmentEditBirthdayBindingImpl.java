/*
 * Binds the edit-birthday screen's views to an EditBirthdayViewModel. Three model LiveData values
 * drive the screen: whether the input is complete, whether a save is running, and the chosen date.
 * Together they set the date field's text and enabled state, the processing overlay's visibility
 * and the next button's enabled state. A model swap or a LiveData change only sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates just the views that depend on them. Clicks on the two clickable views
 * come back through _internalCallbackOnClick, which forwards them to the model.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentEditBirthdayBindingImpl extends FragmentEditBirthdayBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression take slots 4 to 7 of the bindings
        // array. Slots 0 to 3 hold the root, birthday, nextButton and processingContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.descriptionLabel, 6);
        sViewsWithIds.put(R.id.birthdaySelectArea, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout processingContainer;
    // listeners
    private final android.view.View.OnClickListener birthdayClickListener;
    private final android.view.View.OnClickListener nextClickListener;

    public FragmentEditBirthdayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array in one walk of the hierarchy, so the count must reach
        // the highest slot the private constructor reads, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEditBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.emoji.widget.EmojiTextView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.birthday.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.processingContainer = (android.widget.FrameLayout) bindings[3];
        this.processingContainer.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        birthdayClickListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        nextClickListener = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        // Starts the first pass as a full rebind, which is the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the single bit 0x10 is part of each of the
                // masks 0x1b, 0x1a, 0x1c and 0x10 tested in executeBindings, so every view gets
                // refreshed.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is handled. Any other id leaves the binding unchanged and returns
        // false.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.profile.EditBirthdayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.profile.EditBirthdayViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in the 0x1b, 0x1a and 0x1c masks, so a new model makes all three LiveData
            // values be fetched and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 completeInput, 1
        // processing, 2 birthday. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCompleteInput((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelBirthday((androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCompleteInput(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCompleteInput, int fieldId) {
        // fieldId 0 is a LiveData value change. Only then is the bit set and true returned,
        // telling the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> ModelProcessing, int fieldId) {
        // Same rule as onChangeModelCompleteInput, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBirthday(androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay> ModelBirthday, int fieldId) {
        // Same rule again, marking bit 0x4.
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
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCompleteInput = null;
        java.lang.Boolean modelCompleteInputGetValue = null;
        boolean modelCompleteInputViewBindingSafe = false;
        jp.jalronix.sugar.infrastructure.time.YearMonthDay modelBirthdayGetValue = null;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay> modelBirthday = null;
        boolean javaLangBooleanModelProcessingGetValueViewBindingSafe = false;
        boolean modelProcessingNotRunning = false;
        boolean modelCompleteInputAndNotProcessing = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelProcessing = null;
        int modelProcessingGetValueViewBindingSafeInt8Int0 = 0;
        java.lang.Boolean modelProcessingGetValue = null;

        // Copying and zeroing under the lock means a change arriving while views update sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.profile.EditBirthdayViewModel model = mModel;

        // Bits: 0x1 completeInput, 0x2 processing, 0x4 birthday, 0x8 model, 0x10 full rebind. 0x20
        // to 0x100 are only set below to record branch results.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The mask includes processing (0x2) as well as completeInput's own bits because the
            // next button depends on both values.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (model != null) {
                    // read ModelCompleteInput
                    modelCompleteInput = model.getCompleteInput();
                }
                // Passes the current model's LiveData, or null when there is no model, so slot 0
                // follows whatever the model now exposes.
                updateLiveDataRegistration(0, modelCompleteInput);

                if (modelCompleteInput != null) {
                    // read ModelCompleteInput.getValue()
                    modelCompleteInputGetValue = modelCompleteInput.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing model or unset value
                // counts as incomplete input.
                modelCompleteInputViewBindingSafe = androidx.databinding.ViewDataBinding.safeUnbox(modelCompleteInputGetValue);
                if(modelCompleteInputViewBindingSafe) {
                        // Worked example: only completeInput turns true, so dirty is 0x1. This
                        // adds 0x40, the 0x1a block is skipped, and the 0x40 block below reads
                        // processing for the button.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read ModelProcessing
                    modelProcessing = model.getProcessing();
                }
                updateLiveDataRegistration(1, modelProcessing);

                if (modelProcessing != null) {
                    // read ModelProcessing.getValue()
                    modelProcessingGetValue = modelProcessing.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelProcessing.getValue())
                javaLangBooleanModelProcessingGetValueViewBindingSafe = androidx.databinding.ViewDataBinding.safeUnbox(modelProcessingGetValue);
                // A null processing value counts as not processing, leaving the date field enabled
                // and the overlay gone.
                if(javaLangBooleanModelProcessingGetValueViewBindingSafe) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                modelProcessingNotRunning = !javaLangBooleanModelProcessingGetValueViewBindingSafe;
                // the overlay is shown only while processing
                modelProcessingGetValueViewBindingSafeInt8Int0 = ((javaLangBooleanModelProcessingGetValueViewBindingSafe) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read ModelBirthday
                    modelBirthday = model.getBirthday();
                }
                updateLiveDataRegistration(2, modelBirthday);

                if (modelBirthday != null) {
                    // read ModelBirthday.getValue()
                    modelBirthdayGetValue = modelBirthday.getValue();
                }
            }
        }
        // Needed when completeInput is true but processing's own bits were clear. Without this
        // read, modelProcessingNotRunning would stay false and the next button would stay
        // disabled.
        if ((dirtyFlags & 0x40L) != 0) {
                if (model != null) {
                    // read ModelProcessing
                    modelProcessing = model.getProcessing();
                }
                updateLiveDataRegistration(1, modelProcessing);

                if (modelProcessing != null) {
                    // read ModelProcessing.getValue()
                    modelProcessingGetValue = modelProcessing.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelProcessing.getValue())
                javaLangBooleanModelProcessingGetValueViewBindingSafe = androidx.databinding.ViewDataBinding.safeUnbox(modelProcessingGetValue);
            if((dirtyFlags & 0x1aL) != 0) {
                if(javaLangBooleanModelProcessingGetValueViewBindingSafe) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                modelProcessingNotRunning = !javaLangBooleanModelProcessingGetValueViewBindingSafe;
        }
        // With completeInput false the result is false without consulting processing.
        if ((dirtyFlags & 0x1bL) != 0) {
            // saving needs a complete input and no save in progress
            modelCompleteInputAndNotProcessing = ((modelCompleteInputViewBindingSafe) ? (modelProcessingNotRunning) : (false));
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            this.birthday.setEnabled(modelProcessingNotRunning);
            this.processingContainer.setVisibility(modelProcessingGetValueViewBindingSafeInt8Int0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null date, from no model or an unset value, is still passed to convertYMDToString.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, jp.jalronix.sugar.viewSupport.databinding.YearMonthDayBinding.convertYMDToString(modelBirthdayGetValue));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind attaches listeners, since the listener objects are final. The
            // third argument is passed as null.
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.birthday, birthdayClickListener, null);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.nextButton, nextClickListener, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.nextButton.setEnabled(modelCompleteInputAndNotProcessing);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // The model is read once, so the null check and the call see the same object, and a
            // click with no model does nothing.
            case 1: {
                // localize variables for thread safety
                // model
                jp.jalronix.sugar.view.profile.EditBirthdayViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onBirthdayClicked();
                }
                break;
            }
            // Next button, forwarding to onSaveClicked under the same null rule.
            case 2: {
                // localize variables for thread safety
                // model
                jp.jalronix.sugar.view.profile.EditBirthdayViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onSaveClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
