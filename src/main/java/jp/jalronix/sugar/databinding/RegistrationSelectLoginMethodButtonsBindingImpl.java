/*
 * Turns two nullable Boolean flags into visibility for cancelButton and debugLoginButton: true
 * shows the button, and false or null sets it to GONE. The setters record a dirty bit under the
 * lock, publish the property change and request a rebind. executeBindings takes and clears the
 * bits at once and updates only the buttons whose own bit, or the invalidate bit 0x4, is set. The
 * six login views found by id get no bound values; they are only captured into the base class
 * fields.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class RegistrationSelectLoginMethodButtonsBindingImpl extends RegistrationSelectLoginMethodButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Slots 0 to 2 (the root and the two
        // toggled buttons) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineLoginButton, 3);
        sViewsWithIds.put(R.id.lineLoginIcon, 4);
        sViewsWithIds.put(R.id.lineLoginLabel, 5);
        sViewsWithIds.put(R.id.facebookLoginButton, 6);
        sViewsWithIds.put(R.id.facebookLoginIcon, 7);
        sViewsWithIds.put(R.id.facebookLoginLabel, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // all bits set: everything is dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegistrationSelectLoginMethodButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the two toggled buttons at 1 and 2, and the six id-mapped
        // login views at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RegistrationSelectLoginMethodButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only the three views not listed in sViewsWithIds have their tags cleared.
        this.cancelButton.setTag(null);
        this.debugLoginButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled pass sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6, so a full invalidate refreshes both
                // buttons.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false, and a non-Boolean value fails at the cast.
        if (7 == variableId) {
            setEnableCancelRegistration((Boolean) variable);
        }
        else if (8 == variableId) {
            setEnableDebugRegistration((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableCancelRegistration(@Nullable Boolean EnableCancelRegistration) {
        this.mEnableCancelRegistration = EnableCancelRegistration;
        synchronized(this) {
            // Bit 0x1 only meets mask 0x5. For example, setEnableCancelRegistration(false) gives
            // flags 0x1; 0x1 & 0x5 is nonzero, so cancelButton becomes GONE. Meanwhile 0x1 & 0x6
            // is zero, so debugLoginButton is left as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEnableDebugRegistration(@Nullable Boolean EnableDebugRegistration) {
        this.mEnableDebugRegistration = EnableDebugRegistration;
        synchronized(this) {
            // Bit 0x2 only meets mask 0x6, so only debugLoginButton is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (zero local fields), so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a setter called during the
        // pass marks its bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enableCancelRegistration = mEnableCancelRegistration;
        java.lang.Boolean enableDebugRegistration = mEnableDebugRegistration;
        int enableCancelRegistrationCancelButtonVISIBLECancelButtonGONE = 0;
        int enableDebugRegistrationDebugLoginButtonVISIBLEDebugLoginButtonGONE = 0;
        boolean enableCancelRegistration1 = false;
        boolean enableDebugRegistration1 = false;

        if ((dirtyFlags & 0x5L) != 0) {


            // read enableCancelRegistration
            enableCancelRegistration1 = androidx.databinding.ViewDataBinding.safeUnbox(enableCancelRegistration);
            if((dirtyFlags & 0x5L) != 0) {
                if(enableCancelRegistration1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(enableCancelRegistration) ? View.VISIBLE : View.GONE
            enableCancelRegistrationCancelButtonVISIBLECancelButtonGONE = ((enableCancelRegistration1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // read enableDebugRegistration
            enableDebugRegistration1 = androidx.databinding.ViewDataBinding.safeUnbox(enableDebugRegistration);
            if((dirtyFlags & 0x6L) != 0) {
                if(enableDebugRegistration1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(enableDebugRegistration) ? View.VISIBLE : View.GONE
            enableDebugRegistrationDebugLoginButtonVISIBLEDebugLoginButtonGONE = ((enableDebugRegistration1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only when the cancel flag or a full invalidate is pending, and leaves the
            // button's visibility alone otherwise.
            this.cancelButton.setVisibility(enableCancelRegistrationCancelButtonVISIBLECancelButtonGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.debugLoginButton.setVisibility(enableDebugRegistrationDebugLoginButtonVISIBLEDebugLoginButtonGONE);
        }
    }

}
