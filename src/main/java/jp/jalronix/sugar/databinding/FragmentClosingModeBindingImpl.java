/*
 * Implements the closing mode binding. It locates the four id-bearing views of the layout and
 * keeps the dirty-flag bookkeeping that ViewDataBinding expects. Because no variables are bound, a
 * binding pass only clears the flag and changes no view.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class FragmentClosingModeBindingImpl extends FragmentClosingModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the view's slot in the bindings array. The root ConstraintLayout takes
        // slot 0, so mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.titleLabel, 2);
        sViewsWithIds.put(R.id.subTitleLabel, 3);
        sViewsWithIds.put(R.id.tweetButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentClosingModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentClosingModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the base constructor's parameter order, so slot 3 becomes subTitleLabel and
        // slot 2 titleLabel.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
                // next runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change can arrive and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock; there are no views to refresh afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
