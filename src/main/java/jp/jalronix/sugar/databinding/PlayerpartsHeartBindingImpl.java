/*
 * Puts the heart layout's two particle views into slots of the array that mapBindings fills, with
 * the root FrameLayout in slot 0, and passes the views to the superclass. The binding has no
 * variables: setVariable stores nothing, onFieldChange never reports a change, and executeBindings
 * only clears mDirtyFlags. invalidateAll sets mDirtyFlags and hasPendingBindings reads it, both
 * under the object's lock.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class PlayerpartsHeartBindingImpl extends PlayerpartsHeartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // otherHeart takes slot 1 and myHeart slot 2. The private constructor passes them in the
        // superclass's order, myHeart first, so the slots here and the casts there must change
        // together.
        sViewsWithIds.put(R.id.otherHeart, 1);
        sViewsWithIds.put(R.id.myHeart, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PlayerpartsHeartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for the root and the two views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayerpartsHeartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.jalronix.sugar.view.player.heart.ClickControlHeartParticleView) bindings[2]
            , (jp.jalronix.sugar.view.player.heart.RateControlHeartParticleView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
        // There is nothing to store, so the method reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values reach the views, so the pass only marks the binding as up to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
