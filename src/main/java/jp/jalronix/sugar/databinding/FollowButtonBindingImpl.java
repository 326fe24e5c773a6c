/*
 * Binds a FollowButtonViewModel to the follow-button layout so that at most one of seven child
 * views is visible, chosen by the current value of the model's eventualMode LiveData, and every
 * other one is GONE. setModel and LiveData changes arriving through onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-registers the LiveData observer, reads its value and applies all seven visibilities. Every
 * access to mDirtyFlags happens inside synchronized(this). A null model, a null LiveData or a null
 * value hides all seven views.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class FollowButtonBindingImpl extends FollowButtonBinding {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that are found by id rather than by tag to binding slots 8 and 9. The
     * private constructor casts those slots to the ImageView and LinearLayout it hands to the
     * superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balloon, 8);
        sViewsWithIds.put(R.id.long_upgrade_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 6 are the ConstraintLayouts whose visibility executeBindings sets, one per
     * eventualMode state. The root mboundView0 keeps whatever visibility it was inflated with.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    /**
     * Shown only when eventualMode holds LongFollowing.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;

    /**
     * mapBindings walks the inflated tree and fills a 10-element array. Slots 0 to 7 come from the
     * views tagged in the layout, and slots 8 and 9 come from the ids in sViewsWithIds.
     */
    public FollowButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FollowButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Its single slot, id 0, holds the
        // eventualMode LiveData that is registered in executeBindings and recognised in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to locate views during mapBindings, so each one is cleared once the
        // view sits in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag records this binding on the root view.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones before this body runs.
        // invalidateAll replaces that value with 0x4, which still passes the 0x7 test in
        // executeBindings, and schedules the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x4 means rebind everything. executeBindings tests the mask 0x7, so any of 0x1 (LiveData
     * value changed), 0x2 (model replaced) or 0x4 leads to the same full update of all seven
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true from any change until executeBindings has taken the flags and zeroed them.
     */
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
     * Only variable id 27 is accepted; any other id returns false and leaves state untouched. A
     * non-null value that is not a FollowButtonViewModel makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the "model" binding variable
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model and schedules work. Bit 0x2 is set under the lock and listeners for id
     * 27 are notified, but the views change only when executeBindings runs. Passing null is
     * allowed and ends with every state view GONE.
     */
    public void setModel(@Nullable jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Called when an observed field reports a change; local field 0 is the eventualMode LiveData.
     * A true result asks the library for a rebind, and any other local id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelEventualMode((androidx.lifecycle.LiveData<jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, sets bit 0x1; any other id returns false and causes
     * no rebind.
     */
    private boolean onChangeModelEventualMode(androidx.lifecycle.LiveData<jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode> ModelEventualMode, int fieldId) {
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
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being updated therefore sets new bits and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works from a single model
        // reference.
        jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel model = mModel;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode> modelEventualMode = null;
        jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode modelEventualModeGetValue = null;
        boolean modelEventualModeLongFollowing = false;
        boolean modelEventualModeLongUpgrade = false;
        boolean modelEventualModeLongNotFollow = false;
        boolean modelEventualModeLongLockedNotFollow = false;
        boolean modelEventualModeShortLockedNotFollow = false;
        boolean modelEventualModeShortUpgrade = false;
        boolean modelEventualModeShortNotFollow = false;
        int modelEventualModeLongFollowingViewVISIBLEViewGONE = 0;
        int modelEventualModeLongUpgradeViewVISIBLEViewGONE = 0;
        int modelEventualModeLongNotFollowViewVISIBLEViewGONE = 0;
        int modelEventualModeLongLockedNotFollowViewVISIBLEViewGONE = 0;
        int modelEventualModeShortLockedNotFollowViewVISIBLEViewGONE = 0;
        int modelEventualModeShortUpgradeViewVISIBLEViewGONE = 0;
        int modelEventualModeShortNotFollowViewVISIBLEViewGONE = 0;

        // All reading and computing is skipped unless one of the three low bits is set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.eventualMode
                    modelEventualMode = model.getEventualMode();
                }
                // This must run on every pass. It points observer slot 0 at the current model's
                // LiveData and drops any observer left on a previous model's LiveData; passing
                // null removes the observer.
                updateLiveDataRegistration(0, modelEventualMode);


                // A null LiveData, or a LiveData with no value, leaves modelEventualModeGetValue
                // null, so every comparison below is false.
                if (modelEventualMode != null) {
                    // read model.eventualMode.getValue()
                    modelEventualModeGetValue = modelEventualMode.getValue();
                }


                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongFollowing
                modelEventualModeLongFollowing = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongFollowing;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongUpgrade
                modelEventualModeLongUpgrade = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongUpgrade;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongNotFollow
                modelEventualModeLongNotFollow = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongNotFollow;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongLockedNotFollow
                modelEventualModeLongLockedNotFollow = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.LongLockedNotFollow;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.ShortLockedNotFollow
                modelEventualModeShortLockedNotFollow = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.ShortLockedNotFollow;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.ShortUpgrade
                modelEventualModeShortUpgrade = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.ShortUpgrade;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.ShortNotFollow
                modelEventualModeShortNotFollow = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel.EventualMode.ShortNotFollow;
        // Each of these seven blocks adds one bit of a pair to the local copy only, for example
        // 0x4000 when the value is LongFollowing and 0x2000 otherwise. mDirtyFlags is not touched,
        // and the visibilities below are taken from the booleans themselves.
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeLongFollowing) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeLongUpgrade) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeLongNotFollow) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeLongLockedNotFollow) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeShortLockedNotFollow) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeShortUpgrade) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeShortNotFollow) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: a value of LongUpgrade makes only modelEventualModeLongUpgrade true, so
            // only mboundView6 gets VISIBLE and the other six get GONE.
            modelEventualModeLongUpgradeViewVISIBLEViewGONE = modelEventualModeLongUpgrade ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeLongNotFollowViewVISIBLEViewGONE = modelEventualModeLongNotFollow ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeLongLockedNotFollowViewVISIBLEViewGONE = modelEventualModeLongLockedNotFollow ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeShortLockedNotFollowViewVISIBLEViewGONE = modelEventualModeShortLockedNotFollow ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeLongFollowingViewVISIBLEViewGONE = modelEventualModeLongFollowing ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeShortUpgradeViewVISIBLEViewGONE = modelEventualModeShortUpgrade ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeShortNotFollowViewVISIBLEViewGONE = modelEventualModeShortNotFollow ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Each view shows one state: mboundView1 ShortNotFollow, mboundView2 ShortLockedNotFollow,
        // mboundView3 LongNotFollow, mboundView4 LongLockedNotFollow, mboundView5 ShortUpgrade,
        // mboundView6 LongUpgrade, and mboundView7 LongFollowing.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(modelEventualModeShortNotFollowViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(modelEventualModeShortLockedNotFollowViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(modelEventualModeLongNotFollowViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(modelEventualModeLongLockedNotFollowViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(modelEventualModeShortUpgradeViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(modelEventualModeLongUpgradeViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(modelEventualModeLongFollowingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
