/*
 * Concrete binding for the support menu layout: it locates the root CardView and the ListView and
 * has no variables or expressions to evaluate. Its one dirty flag, 0x1, is set by invalidateAll
 * and cleared by executeBindings, so hasPendingBindings is true only between those two calls.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class ActivitySupportMenuBindingImpl extends ActivitySupportMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ListView carries no binding expression, so it is found by its resource id and placed
        // at array index 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.listView, 1);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySupportMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed to mapBindings sizes the view array: index 0 is the root CardView and index
        // 1 is the ListView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySupportMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view can reuse it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; assigning it replaces the all-ones
                // start value.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the mask under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
