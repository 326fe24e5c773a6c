/*
 * Binds the fragment_static_text layout, which has no expressions. The constructor locates the
 * root, toolbar and text views through mapBindings, passes the last two up to the parent, and
 * schedules one pass. Each pass only clears the single dirty bit, so hasPendingBindings is true
 * only between construction or invalidateAll and the next executeBindings.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

/**
 * Only holds view references. StaticTextFragment sets the title and the text itself.
 */
public class FragmentStaticTextBindingImpl extends FragmentStaticTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout; toolbar and termsText follow in document order.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[] indexes the constructor casts, toolbar at 1
        // and termsText at 2; a mismatch would throw a ClassCastException.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.termsText, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentStaticTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, toolbar and termsText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentStaticTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the tag is free for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every id without storing the value, because the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass. The layout has no expressions, so there are no
        // views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
