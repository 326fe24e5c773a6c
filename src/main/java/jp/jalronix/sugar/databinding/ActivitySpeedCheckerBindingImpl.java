/*
 * Concrete binding for the speed checker screen. It finds twelve views in the inflated tree,
 * routes two button clicks to the model, and drives the texts, visibilities and specs view from
 * five LiveData properties of SpeedCheckerViewModel. Each property owns observer slot 0 to 4 and
 * dirty bit 0x1 to 0x10; setModel sets 0x20 and invalidateAll sets 0x40. executeBindings re-reads
 * a property only when its own bit, the model bit or the invalidate bit is set. It re-registers
 * that slot's observer and then pushes the value into the matching view. When a registered
 * LiveData changes, onFieldChange sets that property's bit, so the next pass refreshes only its
 * view.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;

public class ActivitySpeedCheckerBindingImpl extends ActivitySpeedCheckerBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 11 are located by id rather than by binding tag. executeBindings never
        // touches any of these three views.
        sViewsWithIds.put(R.id.titleView, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    @Nullable
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.widget.TextView mboundView5;
    @Nullable
    private final jp.jalronix.sugar.view.speed.SpeedTestSpecsView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;

    public ActivitySpeedCheckerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 8 come from tagged views, and 9 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySpeedCheckerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 reserves observer slots 0 to 4, which are the same indices
        // passed to updateLiveDataRegistration and received by onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        this.howToImproveButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (jp.jalronix.sugar.view.speed.SpeedTestSpecsView) bindings[6];
        this.mboundView6.setTag(null);
        this.recheckButton.setTag(null);
        // Records this binding on the root view so a later lookup for that root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback84 = new OnClickListener(this, 1);
        mCallback85 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 alone refreshes every view, because every mask tested in
                // executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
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
        // Only id 27 is a variable of this layout; any other id returns false. A value that is not
        // a SpeedCheckerViewModel throws ClassCastException at the cast.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.speed.SpeedCheckerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.speed.SpeedCheckerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 is part of every property mask (0x61, 0x62, 0x64, 0x68, 0x70). A new model,
            // or null, therefore makes the next pass re-read and re-register all five LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so a LiveData change that arrives during
            // this pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // These defaults survive only when a branch runs with no model: texts and specs stay null
        // and the processing flag stays false. When a branch is skipped, its view is left
        // untouched, because the apply step below tests the same mask.
        int modelProcessingViewVISIBLEViewGONE = 0;
        java.lang.Boolean modelProcessingGetValue = null;
        boolean modelProcessingSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelProcessing = null;
        int modelProcessingViewGONEViewVISIBLE = 0;
        java.lang.String modelRankGetValue = null;
        jp.jalronix.sugar.view.speed.SpeedCheckerViewModel model = mModel;
        java.lang.String modelDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        java.lang.String modelTitleGetValue = null;
        java.util.List<jp.jalronix.sugar.domain.speed.SpeedTestSpec> modelSpecsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<jp.jalronix.sugar.domain.speed.SpeedTestSpec>> modelSpecs = null;
        androidx.lifecycle.LiveData<java.lang.String> modelRank = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDescription = null;

        // 0x7f covers bits 0 to 6, meaning any property change, a new model or an invalidation.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Worked example: after the rank LiveData fires, flags are 0x1. 0x1 & 0x61 is
            // non-zero, so rank is re-read. 0x1 & 0x62 is zero, so processing is skipped and both
            // containers keep their current visibility.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.rank
                        modelRank = model.getRank();
                    }
                    // Called even when modelRank is null, so with no model the observer on the
                    // previous model's rank is dropped and the old model can no longer mark this
                    // binding dirty.
                    updateLiveDataRegistration(0, modelRank);


                    if (modelRank != null) {
                        // read model.rank.getValue()
                        modelRankGetValue = modelRank.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.processing
                        modelProcessing = model.getProcessing();
                    }
                    // Slot 1 tracks the Boolean processing LiveData. Passing the same instance as
                    // last time keeps the existing observer rather than adding a second one.
                    updateLiveDataRegistration(1, modelProcessing);


                    if (modelProcessing != null) {
                        // read model.processing.getValue()
                        modelProcessingGetValue = modelProcessing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.processing.getValue())
                    modelProcessingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelProcessingGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(modelProcessingSafeUnbox) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.processing.getValue()) ? View.VISIBLE : View.GONE
                modelProcessingViewVISIBLEViewGONE = ((modelProcessingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.processing.getValue()) ? View.GONE : View.VISIBLE
                modelProcessingViewGONEViewVISIBLE = ((modelProcessingSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.description
                        modelDescription = model.getDescription();
                    }
                    updateLiveDataRegistration(2, modelDescription);


                    if (modelDescription != null) {
                        // read model.description.getValue()
                        modelDescriptionGetValue = modelDescription.getValue();
                    }
            }
            // Slot 3 holds the specs list. Its value is only read here and handed over as-is in
            // the apply step.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.specs
                        modelSpecs = model.getSpecs();
                    }
                    updateLiveDataRegistration(3, modelSpecs);


                    if (modelSpecs != null) {
                        // read model.specs.getValue()
                        modelSpecsGetValue = modelSpecs.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
                    updateLiveDataRegistration(4, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
        }
        // Listeners are installed only on the invalidate bit, that is, once after construction or
        // after an explicit invalidateAll. A model swap does not need them reinstalled, because
        // clicks read mModel when they happen.
        if ((dirtyFlags & 0x40L) != 0) {
            this.howToImproveButton.setOnClickListener(mCallback84);
            this.recheckButton.setOnClickListener(mCallback85);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Exactly one container is shown. Processing true gives mboundView1 VISIBLE and
            // mboundView2 GONE. False, or a null value or LiveData that safeUnbox turns into
            // false, gives the reverse.
            this.mboundView1.setVisibility(modelProcessingViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(modelProcessingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // When there is no model or rank has no value yet, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelRankGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelTitleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The list reference is passed unchanged, including null when there is no model or no
            // value yet.
            this.mboundView6.setSpeedTestSpecs(modelSpecsGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        jp.jalronix.sugar.view.speed.SpeedCheckerViewModel model = mModel;


        // Both cases read mModel at tap time and ignore the tap while no model is set.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onHowToImproveClicked();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onRecheckClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for rank through 4 for
        // title. Returning true tells the base class to request a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRank((androidx.lifecycle.LiveData<java.lang.String>) observable, fieldId);
            case 1 :
                return onChangeModelProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) observable, fieldId);
            case 2 :
                return onChangeModelDescription((androidx.lifecycle.LiveData<java.lang.String>) observable, fieldId);
            case 3 :
                return onChangeModelSpecs((androidx.lifecycle.LiveData<java.util.List<jp.jalronix.sugar.domain.speed.SpeedTestSpec>>) observable, fieldId);
            case 4 :
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.String>) observable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 for rank; any other id returns false. The four handlers below
     * follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeModelRank(androidx.lifecycle.LiveData<java.lang.String> ModelRank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> ModelProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.lifecycle.LiveData<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpecs(androidx.lifecycle.LiveData<java.util.List<jp.jalronix.sugar.domain.speed.SpeedTestSpec>> ModelSpecs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.rank
        flag 1 (0x2L): model.processing
        flag 2 (0x4L): model.description
        flag 3 (0x8L): model.specs
        flag 4 (0x10L): model.title
        flag 5 (0x20L): model
        flag 6 (0x40L): null
        flag 7 (0x80L): model.processing.getValue() is false
        flag 8 (0x100L): model.processing.getValue() is true
        flag 9 (0x200L): model.processing.getValue() is false
        flag 10 (0x400L): model.processing.getValue() is true
    flag mapping end*/
}
