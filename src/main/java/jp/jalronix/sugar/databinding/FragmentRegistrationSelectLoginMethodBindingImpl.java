/*
 * Binds the titleText string onto the title view and keeps the included login-method buttons
 * binding in step with this one. Setters and the include's change callback set bits in mDirtyFlags
 * under the object's lock and then call requestRebind. executeBindings later copies and clears
 * those bits, updates the title only when a title bit is set, and then runs the include's own
 * pending bindings. invalidateAll, setLifecycleOwner and hasPendingBindings also forward to the
 * include, so the two act as one binding.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

/**
 * Shows titleText above the included login-method buttons. The buttons' own variables are set by
 * the fragment directly on the included binding.
 */
public class FragmentRegistrationSelectLoginMethodBindingImpl extends FragmentRegistrationSelectLoginMethodBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all. The include sits inside the LinearLayout at slot 1, and its binding
        // takes slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"registration_select_login_method_buttons"},
            new int[] {3},
            new int[] {R.layout.registration_select_login_method_buttons});
        // Null because no view here is looked up by id alone; the root, the LinearLayout and the
        // title are all found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentRegistrationSelectLoginMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationSelectLoginMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the include, which onFieldChange
        // later sees as localFieldId 0. Slot 3 holds the include's binding object and slot 2 the
        // title view.
        super(bindingComponent, root, 1
            , (jp.jalronix.sugar.databinding.RegistrationSelectLoginMethodButtonsBinding) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings read to find this view, so the view's tag is free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the include to this binding, so the include's rebind requests go through this
        // binding and its pass runs from executeBindingsOn.
        setContainedBinding(this.selectLoginMethod);
        this.title.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Schedules the first pass, so the title is applied even if setTitleText is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: the starting all-ones value and any pending
                // bits are replaced by 0x4, which lies inside the title mask 0x6.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well; otherwise its views would keep their old values
        // after a full refresh.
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
        // A pass still counts as pending while the include has unapplied bits, even when this
        // binding's own flags are clear.
        if (selectLoginMethod.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than 48, so a caller can tell that the variable does not
     * belong to this layout. A non-String value for id 48 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 48 is the titleText id, the same one its setter announces.
        if (48 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so anything it observes follows the same lifecycle.
        selectLoginMethod.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include reserved by the constructor's field count of 1. Any
                // other id returns false.
                return onChangeSelectLoginMethod((jp.jalronix.sugar.databinding.RegistrationSelectLoginMethodButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectLoginMethod(jp.jalronix.sugar.databinding.RegistrationSelectLoginMethodButtonsBinding SelectLoginMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 has no branch in executeBindings. It only keeps hasPendingBindings
                    // true until the next pass, and that pass runs the include anyway.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a setter running during this pass sets
            // fresh bits for a later pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;

        // 0x6 is titleText (0x2) and the initial bind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setTitleText("Log in") sets 0x2, so 0x2 & 0x6 is nonzero and the text is
            // applied. A change reported only by the include (0x1) skips this call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Runs the include's pending bindings on every pass, whatever this binding's bits are.
        executeBindingsOn(selectLoginMethod);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectLoginMethod
        flag 1 (0x2L): titleText
        flag 2 (0x4L): null
    flag mapping end*/
}
