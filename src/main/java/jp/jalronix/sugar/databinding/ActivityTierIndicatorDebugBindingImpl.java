/*
 * Concrete binding for the tier indicator debug layout: it finds all 24 child views by resource
 * id, hands them to the superclass constructor and has nothing to evaluate afterwards.
 * sViewsWithIds assigns each id a fixed slot in the array that mapBindings fills. The constructor
 * then reads those slots in the superclass's parameter order, which differs from slot order. Its
 * single dirty flag, 0x1, is set by invalidateAll and cleared by executeBindings.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class ActivityTierIndicatorDebugBindingImpl extends ActivityTierIndicatorDebugBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run 1 to 18 for the animations in numeric order, then 19 to 23 for the tier
        // buttons and 24 for the vibration button; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tierAnimation1, 1);
        sViewsWithIds.put(R.id.tierAnimation2, 2);
        sViewsWithIds.put(R.id.tierAnimation3, 3);
        sViewsWithIds.put(R.id.tierAnimation4, 4);
        sViewsWithIds.put(R.id.tierAnimation5, 5);
        sViewsWithIds.put(R.id.tierAnimation6, 6);
        sViewsWithIds.put(R.id.tierAnimation7, 7);
        sViewsWithIds.put(R.id.tierAnimation8, 8);
        sViewsWithIds.put(R.id.tierAnimation9, 9);
        sViewsWithIds.put(R.id.tierAnimation10, 10);
        sViewsWithIds.put(R.id.tierAnimation11, 11);
        sViewsWithIds.put(R.id.tierAnimation12, 12);
        sViewsWithIds.put(R.id.tierAnimation13, 13);
        sViewsWithIds.put(R.id.tierAnimation14, 14);
        sViewsWithIds.put(R.id.tierAnimation15, 15);
        sViewsWithIds.put(R.id.tierAnimation16, 16);
        sViewsWithIds.put(R.id.tierAnimation17, 17);
        sViewsWithIds.put(R.id.tierAnimation18, 18);
        sViewsWithIds.put(R.id.tier1button, 19);
        sViewsWithIds.put(R.id.tier2button, 20);
        sViewsWithIds.put(R.id.tier3button, 21);
        sViewsWithIds.put(R.id.tier4button, 22);
        sViewsWithIds.put(R.id.tier5button, 23);
        sViewsWithIds.put(R.id.vibrationButton, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTierIndicatorDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 passed to mapBindings is one slot for the root plus the 24 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityTierIndicatorDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the superclass's lexical parameter order. For example, the sixth
        // argument is bindings[1] for tierAnimation1, the seventh is bindings[10] for
        // tierAnimation10, and the last is bindings[24] for vibrationButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[1]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[10]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[11]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[12]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[13]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[14]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[15]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[16]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[17]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[18]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[2]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[3]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[4]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[5]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[6]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[7]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[8]
            , (jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView) bindings[9]
            , (android.widget.Button) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag; the child views were matched by id, so their tags are left
        // untouched.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view can reuse it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; assigning it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings pass.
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
        // A pass has no expressions to apply, so it only clears the mask under the lock.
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
