/*
 * Binds a RegistrationViewModel to the welcome registration layout, which includes a login method
 * buttons layout held as a nested binding. The constructor maps the view tree, with the included
 * layout's binding in slot 3, registers that nested binding and wraps itself in a click callback.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also pass through
 * to the nested binding. Its own pass only attaches the callback to registrationLater on the
 * initial bind, and a click calls the current model's onRegistrationLaterClicked.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentWelcomeRegistrationBindingImpl extends FragmentWelcomeRegistrationBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include record covers 6 slots; setIncludes says the view in slot 2 includes one
        // layout whose binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"registration_select_login_method_buttons"},
            new int[] {3},
            new int[] {R.layout.registration_select_login_method_buttons});
        // Ids for views without binding expressions, placed in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.introduceSugarSummary, 4);
        sViewsWithIds.put(R.id.introduceSugarDescription, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Created once with source id 1 and attached only when the initial-bind flag is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentWelcomeRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWelcomeRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count for the one observed object, selectLoginMethod, whose
        // changes arrive in onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (jp.jalronix.sugar.databinding.RegistrationSelectLoginMethodButtonsBinding) bindings[3]
            );
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.registrationLater.setTag(null);
        this.scrollView.setTag(null);
        // Registers the nested binding so its changes reach onFieldChange and mark this binding
        // dirty.
        setContainedBinding(this.selectLoginMethod);
        setRootTag(root);
        // listeners
        mCallback31 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-bind bit, then invalidates the nested binding too so both
                // redo all their bindings.
                mDirtyFlags = 0x4L;
        }
        selectLoginMethod.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the nested buttons binding still has work.
        if (selectLoginMethod.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.registration.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.registration.RegistrationViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is set and a pass is scheduled, but executeBindings tests only 0x4, so a
            // model change alone leaves registrationLater's wiring as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner as this one.
        selectLoginMethod.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is selectLoginMethod's slot; any other id is not handled and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectLoginMethod((jp.jalronix.sugar.databinding.RegistrationSelectLoginMethodButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectLoginMethod(jp.jalronix.sugar.databinding.RegistrationSelectLoginMethodButtonsBinding SelectLoginMethod, int fieldId) {
        // fieldId 0 stands for a change of the whole observed object; it sets bit 0x1 and returns
        // true to ask for a rebind, while any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so bits set during this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.registration.RegistrationViewModel model = mModel;
        // Example: after setModel alone dirtyFlags is 0x2, and 0x2 & 0x4 is 0, so the click wiring
        // is skipped; after invalidateAll it is 0x4 and the callback is attached.
        if ((dirtyFlags & 0x4L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.registrationLater, mCallback31, null);
        }
        // Runs the nested binding's pending work in the same pass, on every call whatever this
        // binding's flags are.
        executeBindingsOn(selectLoginMethod);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.registration.RegistrationViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // With a null model the click does nothing; sourceId is not read because this binding has
        // one callback.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onRegistrationLaterClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectLoginMethod
        flag 1 (0x2L): model
        flag 2 (0x4L): initial bind
        flag mapping end*/
}
