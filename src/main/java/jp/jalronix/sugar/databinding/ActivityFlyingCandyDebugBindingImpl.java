/*
 * Binds the flying-candy debug layout, which has no variables or expressions. The constructor maps
 * the root and four id'd views into a five-slot array, passes the typed views to the base class
 * and calls invalidateAll. That sets the dirty flag and requests a rebind. executeBindings later
 * clears the flag, and hasPendingBindings reports true until it does.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

/**
 * Only holds view references. The activity links the wager button to the flying-candy layer.
 */
public class ActivityFlyingCandyDebugBindingImpl extends ActivityFlyingCandyDebugBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids in document order. flyingCandyView comes last, so it is drawn above the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        // The second value is the slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.targetView, 1);
        sViewsWithIds.put(R.id.wagerButton, 2);
        sViewsWithIds.put(R.id.resetButton, 3);
        sViewsWithIds.put(R.id.flyingCandyView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityFlyingCandyDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four id'd views, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFlyingCandyDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field count, so no observable fields are tracked.
        super(bindingComponent, root, 0
            , (jp.jalronix.sugar.view.player.wager.animations.FlyingCandyAnimationView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[1]
            , (jp.jalronix.sugar.view.player.wager.animations.WagerButtonBase) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, even though nothing is stored.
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
