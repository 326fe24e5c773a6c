/*
 * Concrete binding for the profile image crop screen: it locates the views, wires the cancel and
 * OK buttons to the model, and records pending work in mDirtyFlags. Construction maps the layout
 * into a five-slot array and creates two click callbacks with source ids 1 and 2. It then calls
 * invalidateAll, which sets flag 0x2 so the first executeBindings attaches both callbacks through
 * SafeClickBinding.safeClick. A later click reaches _internalCallbackOnClick, which reads mModel
 * at that moment and calls onCancelClicked or onCompleteClicked. Because the model is read that
 * late, setModel only sets flag 0x1, and executeBindings does nothing for that flag.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class ActivityProfileImageCropBindingImpl extends ActivityProfileImageCropBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sIncludes is null because no layouts are included. sViewsWithIds covers only the two views
     * located by id; slots 0 to 2 are filled by mapBindings without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 here match the bindings[3] and bindings[4] casts in the private
        // constructor.
        sViewsWithIds.put(R.id.fragmentContainer, 3);
        sViewsWithIds.put(R.id.bottomButtonArea, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Both callbacks are created once in the constructor and never replaced, so they stay attached
     * across model changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ActivityProfileImageCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, one more than the highest slot index, 4, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityProfileImageCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // _localFieldCount is 0 because nothing on the model is observed. Slots 1 and 2 become
        // cancelButton and okButton.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tag on each located view so that the tag is not left on the view after
        // lookup.
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        // Tags the root view with this binding so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback17 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // cancel, 2 for OK.
        mCallback18 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        // Comes after both callbacks exist, because the rebind it requests passes them to
        // safeClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. mDirtyFlags starts as all ones
                // from its initializer, and this call narrows it to the single bit that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setModel, even though executeBindings does
            // nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id this binding accepts. Any other id returns false and leaves
        // the model untouched.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.profile.ProfileImageCropModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.profile.ProfileImageCropModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets flag 0x1 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 27 before requesting the rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field: with _localFieldCount 0 no observers are registered, so
        // no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setModel that runs during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.profile.ProfileImageCropModel Model = mModel;

        // Only the initial 0x2 pass wires the buttons. Example: after invalidateAll the flags are
        // 0x2, 0x2 & 0x2 is non-zero, and both safeClick calls run. A later setModel leaves 0x1,
        // 0x1 & 0x2 is 0, and nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.cancelButton, this.mCallback17, null);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.okButton, this.mCallback18, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        jp.jalronix.sugar.view.profile.ProfileImageCropModel Model = mModel;



        // Reads mModel when the click happens. With no model set, the click is dropped without
        // calling anything.
        switch (sourceId) {
            // Source id 1 is mCallback17, the callback attached to cancelButton.
            case 1: {
                // model != null
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.onCancelClicked();
                }
                break;
            }
            // Source id 2 is mCallback18, the callback attached to okButton.
            case 2: {
                // model != null
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.onCompleteClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
