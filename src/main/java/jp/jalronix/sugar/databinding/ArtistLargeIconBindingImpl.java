/*
 * Binds an ArtistLargeIconViewModel to the large artist icon layout: the artist image, a wager
 * marker, a normal and a premium session button/circle pair, and an indicator container. setModel
 * and invalidateAll set bits in mDirtyFlags and schedule a rebind. executeBindings then snapshots
 * and clears those bits, reads the model's three LiveData (mode, imageUrl, enableWager),
 * re-registers an observer on each, and updates only the views whose inputs are marked. When an
 * observed LiveData later changes, onFieldChange maps its slot to a single bit, so the next pass
 * redoes only that part of the layout.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding;

public class ArtistLargeIconBindingImpl extends ArtistLargeIconBinding {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression are placed by id: liveText goes to slot
        // 8 and shadow to slot 9, and the constructor passes both to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveText, 8);
        sViewsWithIds.put(R.id.shadow, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ArtistLargeIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-slot array (indices 0–9), which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ArtistLargeIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching slots 0–2 used by
        // updateLiveDataRegistration and onFieldChange. The slot order must line up with the base
        // constructor's parameter order. Slot 0, the root ConstraintLayout, is kept privately as
        // mboundView0.
        super(bindingComponent, root, 3
            , (jp.jalronix.sugar.viewSupport.images.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tag each bound view carried in the layout, now that mapBindings has located
        // it.
        this.artistImage.setTag(null);
        this.enableWager.setTag(null);
        this.inNormalSessionButton.setTag(null);
        this.inNormalSessionCircle.setTag(null);
        this.inPremiumSessionButton.setTag(null);
        this.inPremiumSessionCircle.setTag(null);
        this.indicators.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs before any model is set, so the first executeBindings recomputes every section,
        // with a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces the all-ones initial value
                // with just bit 0x10. Every section mask (0x19, 0x1a, 0x1c) contains 0x10, so the
                // next pass redoes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setModel, onFieldChange and executeBindings use to write
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the model's, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 27: id of the "model" variable
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel Model) {
        // Bit 0x8 is in all three section masks. A new model therefore recomputes mode, image and
        // wager, and moves every LiveData registration to the new model's objects.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies callbacks registered on this binding for property 27, then schedules
        // executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for mode, 1 for imageUrl
        // and 2 for enableWager. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMode((androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode>) object, fieldId);
            case 1 :
                return onChangeModelImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEnableWager((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMode(androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode> ModelMode, int fieldId) {
        // Only fieldId 0 counts as a value change. Any other id returns false and leaves the flags
        // untouched. Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is read only by the image section (mask 0x1a), so a new URL reloads
                    // the image without touching visibilities.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnableWager(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelEnableWager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is read only by the wager section (mask 0x1c).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once, so every section in this pass uses the same model even if setModel
        // runs concurrently.
        jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel model = mModel;
        // These are defaults for skipped sections. Values from a skipped section are never
        // applied, because each apply step below uses the same mask as its compute step.
        java.lang.Boolean modelEnableWagerIsNormalSession = false;
        androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode> modelMode = null;
        java.lang.Boolean modelEnableWagerEnableWager = null;
        int modelEnableWagerViewGONEViewVISIBLE = 0;
        java.lang.String modelImageUrlValue = null;
        int modelEnableWagerViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelImageUrl = null;
        int modelEnableWagerViewINVISIBLEViewGONE = 0;
        jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode modelModeValue = null;
        java.lang.Boolean modelEnableWagerIsPremiumSession = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelEnableWager = null;
        java.lang.Boolean modelEnableWagerValueOfIsNormalSession = false;
        int modelEnableWagerHasSessionViewGONEViewVISIBLE = 0;
        java.lang.Boolean modelEnableWagerValueOfHasSession = false;

        // 0x1f is the union of all five input bits. 0x19 is invalidate (0x10), model (0x8) and
        // mode (0x1).
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if(model != null) {
                    // read model.mode
                    modelMode = model.getMode();
                }
                // This is called even when modelMode is null, so an observer left on a previous
                // model's LiveData is dropped. Slot 0 is the id that onFieldChange dispatches on.
                updateLiveDataRegistration(0, modelMode);


                // A null model, LiveData or value leaves modelModeValue null. Both equality checks
                // are then false, but null != NoSession is true. The result is that both session
                // pairs become INVISIBLE while the indicators become VISIBLE.
                if (modelMode != null) {
                    // read model.mode.getValue()
                    modelModeValue = modelMode.getValue();
                }
                // read model.mode.getValue() == jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.InPremiumSession
                modelEnableWagerIsPremiumSession = (modelModeValue) == (jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.InPremiumSession);
                // read model.mode.getValue() == jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.InNormalSession
                modelEnableWagerIsNormalSession = (modelModeValue) == (jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.InNormalSession);
                // read model.mode.getValue() != jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.NoSession
                modelEnableWagerValueOfHasSession = (modelModeValue) != (jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.NoSession);
                // Marks on the local copy only, as the flag mapping lists, which side of each
                // comparison was taken. mDirtyFlags is not touched.
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelEnableWagerIsPremiumSession) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelEnableWagerIsNormalSession) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelEnableWagerValueOfHasSession) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read model.mode.getValue() == jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.InPremiumSession ? View.VISIBLE : View.INVISIBLE
                modelEnableWagerViewVISIBLEViewINVISIBLE = ((modelEnableWagerIsPremiumSession) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read model.mode.getValue() == jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.InNormalSession ? View.VISIBLE : View.INVISIBLE
                modelEnableWagerViewGONEViewVISIBLE = ((modelEnableWagerIsNormalSession) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read model.mode.getValue() != jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel.Mode.NoSession ? View.VISIBLE : View.INVISIBLE
                modelEnableWagerViewINVISIBLEViewGONE = ((modelEnableWagerValueOfHasSession) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x1a is invalidate (0x10), model (0x8) and imageUrl (0x2).
            if ((dirtyFlags & 0x1aL) != 0) {
                if(model != null) {
                    // read model.imageUrl
                    modelImageUrl = model.getImageUrl();
                }
                // Same reasoning as slot 0: it is re-registered even when null, so a stale
                // observer is released.
                updateLiveDataRegistration(1, modelImageUrl);


                // A null LiveData or value passes a null URL straight to loadImage.
                if (modelImageUrl != null) {
                    // read model.imageUrl.getValue()
                    modelImageUrlValue = modelImageUrl.getValue();
                }
            }
            // 0x1c is invalidate (0x10), model (0x8) and enableWager (0x4).
            if ((dirtyFlags & 0x1cL) != 0) {
                if(model != null) {
                    // read model.enableWager
                    modelEnableWager = model.getEnableWager();
                }
                updateLiveDataRegistration(2, modelEnableWager);


                // A null Boolean unboxes to false through safeUnbox, so a missing model or value
                // hides the wager view as INVISIBLE.
                if (modelEnableWager != null) {
                    // read model.enableWager.getValue()
                    modelEnableWagerEnableWager = modelEnableWager.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.enableWager.getValue())
                modelEnableWagerValueOfIsNormalSession = androidx.databinding.ViewDataBinding.safeUnbox(modelEnableWagerEnableWager);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelEnableWagerValueOfIsNormalSession) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.enableWager.getValue()) ? View.VISIBLE : View.INVISIBLE
                modelEnableWagerHasSessionViewGONEViewVISIBLE = ((modelEnableWagerValueOfIsNormalSession) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each apply block uses the same mask as its compute block, so it only writes values
        // computed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The image reloads only when the URL, the model or a full invalidation is marked,
            // never on a mode or wager change alone.
            ImageViewBinding.loadImage(this.artistImage, modelImageUrlValue, 0, false, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.enableWager.setVisibility(modelEnableWagerHasSessionViewGONEViewVISIBLE);
        }
        // Example: with mode InNormalSession, the normal button and circle are VISIBLE, the
        // premium pair is INVISIBLE, and the indicators are VISIBLE. With NoSession, all five
        // views are INVISIBLE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.inNormalSessionButton.setVisibility(modelEnableWagerViewGONEViewVISIBLE);
            this.inNormalSessionCircle.setVisibility(modelEnableWagerViewGONEViewVISIBLE);
            this.inPremiumSessionButton.setVisibility(modelEnableWagerViewVISIBLEViewINVISIBLE);
            this.inPremiumSessionCircle.setVisibility(modelEnableWagerViewVISIBLEViewINVISIBLE);
            this.indicators.setVisibility(modelEnableWagerViewINVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mode
        flag 1 (0x2L): model.imageUrl
        flag 2 (0x4L): model.enableWager
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): model.mode.getValue() == Mode.InNormalSession ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): model.mode.getValue() == Mode.InNormalSession ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): model.mode.getValue() == Mode.InPremiumSession ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): model.mode.getValue() == Mode.InPremiumSession ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): model.mode.getValue() != Mode.NoSession ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): model.mode.getValue() != Mode.NoSession ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(model.enableWager.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(model.enableWager.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
