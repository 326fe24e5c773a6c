/*
 * Shows at most one of six child views of the follow-status indicator, picked by the value in the
 * model's eventualMode LiveData, and sets every other one to GONE. Changes reach the views in two
 * steps. First, setModel or the LiveData observer only sets bits in mDirtyFlags and requests a
 * rebind. Then executeBindings takes those bits, re-registers the observer, reads the value and
 * applies the visibilities. All access to mDirtyFlags is inside synchronized(this). A null model,
 * LiveData or value leaves all six hidden.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FollowStatusIndicatorBindingImpl extends FollowStatusIndicatorBinding {

    /**
     * There are no included layouts and no id-only views, so every view this binding touches is
     * found by its layout tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 6 each show one eventualMode state; the root mboundView0 keeps its visibility.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    /**
     * mapBindings fills a 7-element array with one slot per tagged view, indexes 0 to 6.
     */
    public FollowStatusIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FollowStatusIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, which holds the eventualMode LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag records this binding on the root view.
        setRootTag(root);
        // This overwrites the all-ones initial flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    /**
     * 0x4 is the full-rebind bit. Together with 0x1 (LiveData value changed) and 0x2 (model
     * replaced), it forms the 0x7 mask that executeBindings checks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True whenever a change is waiting for executeBindings.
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
     * Only variable id 27 is handled; other ids return false. A non-null object of another type
     * makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the "model" binding variable
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x2 under the lock, notifies id 27 and requests a rebind. The
     * views stay as they are until executeBindings runs, and a null model hides all six.
     */
    public void setModel(@Nullable jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Local field 0, the eventualMode LiveData, is the only one registered. Returning true lets
     * the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelEventualMode((androidx.lifecycle.LiveData<jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 signals a new value and sets bit 0x1; any other id is ignored.
     */
    private boolean onChangeModelEventualMode(androidx.lifecycle.LiveData<jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode> ModelEventualMode, int fieldId) {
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
        // The flags are copied and cleared atomically under the lock, so a change made during this
        // pass sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel model = mModel;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode> modelEventualMode = null;
        jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode modelEventualModeGetValue = null;
        boolean modelEventualModeLongFollowing = false;
        boolean modelEventualModeShortPremiumFollowing = false;
        boolean modelEventualModeLongPremiumFollowing = false;
        boolean modelEventualModeLongNotFollow = false;
        boolean modelEventualModeShortFollowing = false;
        boolean modelEventualModeShortNotFollow = false;
        int modelEventualModeLongFollowingViewVISIBLEViewGONE = 0;
        int modelEventualModeShortPremiumFollowingViewVISIBLEViewGONE = 0;
        int modelEventualModeLongPremiumFollowingViewVISIBLEViewGONE = 0;
        int modelEventualModeLongNotFollowViewVISIBLEViewGONE = 0;
        int modelEventualModeShortFollowingViewVISIBLEViewGONE = 0;
        int modelEventualModeShortNotFollowViewVISIBLEViewGONE = 0;

        // The rest of the method does nothing unless bit 0x1, 0x2 or 0x4 is set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.eventualMode
                    modelEventualMode = model.getEventualMode();
                }
                // Runs on every pass so observer slot 0 follows whichever LiveData the current
                // model returns. A replaced model's LiveData is no longer observed, and null
                // clears the slot.
                updateLiveDataRegistration(0, modelEventualMode);


                // If the LiveData is null or holds no value, modelEventualModeGetValue stays null
                // and all six booleans stay false.
                if (modelEventualMode != null) {
                    // read model.eventualMode.getValue()
                    modelEventualModeGetValue = modelEventualMode.getValue();
                }


                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.LongFollowing
                modelEventualModeLongFollowing = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.LongFollowing;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.ShortPremiumFollowing
                modelEventualModeShortPremiumFollowing = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.ShortPremiumFollowing;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.LongPremiumFollowing
                modelEventualModeLongPremiumFollowing = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.LongPremiumFollowing;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.LongNotFollow
                modelEventualModeLongNotFollow = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.LongNotFollow;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.ShortFollowing
                modelEventualModeShortFollowing = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.ShortFollowing;
                // read model.eventualMode.getValue() == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.ShortNotFollow
                modelEventualModeShortNotFollow = modelEventualModeGetValue == jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel.EventualMode.ShortNotFollow;
        // Each block adds a bit to the local dirtyFlags only, for example 0x100 for
        // ShortPremiumFollowing or 0x80 otherwise. These bits are not read again, since the
        // visibilities come from the booleans.
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeLongFollowing) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeShortPremiumFollowing) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeLongPremiumFollowing) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeLongNotFollow) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeShortFollowing) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        if((dirtyFlags & 0x7L) != 0) {
                if(modelEventualModeShortNotFollow) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: a value of ShortFollowing makes only modelEventualModeShortFollowing true,
            // so mboundView3 becomes VISIBLE and the other five become GONE.
            modelEventualModeLongFollowingViewVISIBLEViewGONE = modelEventualModeLongFollowing ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeLongPremiumFollowingViewVISIBLEViewGONE = modelEventualModeLongPremiumFollowing ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeLongNotFollowViewVISIBLEViewGONE = modelEventualModeLongNotFollow ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeShortFollowingViewVISIBLEViewGONE = modelEventualModeShortFollowing ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeShortPremiumFollowingViewVISIBLEViewGONE = modelEventualModeShortPremiumFollowing ? android.view.View.VISIBLE : android.view.View.GONE;
            modelEventualModeShortNotFollowViewVISIBLEViewGONE = modelEventualModeShortNotFollow ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Each view shows one state: mboundView1 ShortNotFollow, mboundView2 LongNotFollow,
        // mboundView3 ShortFollowing, mboundView4 LongFollowing, mboundView5
        // ShortPremiumFollowing, and mboundView6 LongPremiumFollowing.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(modelEventualModeShortNotFollowViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(modelEventualModeLongNotFollowViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(modelEventualModeShortFollowingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(modelEventualModeLongFollowingViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(modelEventualModeShortPremiumFollowingViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(modelEventualModeLongPremiumFollowingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
