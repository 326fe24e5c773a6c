/*
 * Completes the announcement list binding: it maps the inflated views to fields, records which
 * inputs changed in the bit mask mDirtyFlags, and on each rebind shows the progress bar while the
 * model's processing LiveData holds true and hides it with GONE otherwise. setModel and
 * invalidateAll set a bit under the instance lock and request a rebind. A change in the LiveData
 * sets bit 0x1 and returns true to the base class. executeBindings takes and clears the mask under
 * the same lock, then works outside it, registering the current model's processing LiveData as
 * observed field 0 on every pass.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.BR;
import jp.jalronix.sugar.R;

public class ActivityAnnouncementListBindingImpl extends ActivityAnnouncementListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, and only the recycler view is located by id, at slot 2 of the
        // bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAnnouncementListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views: slot 0 the root FrameLayout, slot 1 the progress
        // bar and slot 2 the recycler view, which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAnnouncementListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the processing LiveData, which executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the progress bar is set from the start; with no model yet,
        // the null value unboxes to false and the bar becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, which also replaces the all-ones initial value; 0x4
                // alone passes the 0x7 test in executeBindings, and that test recomputes
                // everything.
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((jp.jalronix.sugar.view.announcement.AnnouncementListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.announcement.AnnouncementListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks a new model; observers of this binding are told under BR.model before
            // the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 was registered in executeBindings with the model's processing LiveData,
                // which is why this cast holds.
                return onChangeModelProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> ModelProcessing, int fieldId) {
        // Only a change reported under BR._all (0) sets bit 0x1 and asks for a rebind; any other
        // field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives during the
        // binding work sets fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.announcement.AnnouncementListViewModel Model = mModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelProcessing = null;
        int modelProgressVISIBLEViewGONEModelProcessingGetValueInt0ViewVISIBLEViewGONE = 0;
        java.lang.Boolean modelProcessingGetValue = null;
        boolean modelProcessingGetValueInt0 = false;

        // 0x7 covers a processing value change (0x1), a new model (0x2) and invalidateAll (0x4);
        // any one of them recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Model != null) {
                    // read model.processing
                    modelProcessing = Model.getProcessing();
                }
                // Runs even when modelProcessing is null, so slot 0 always follows whatever
                // LiveData the current model returns, and replacing the model moves the
                // observation to the new model.
                updateLiveDataRegistration(0, modelProcessing);


                if (modelProcessing != null) {
                    // read model.processing.getValue()
                    modelProcessingGetValue = modelProcessing.getValue();
                }


                // read safeUnbox(model.processing.getValue())
                modelProcessingGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelProcessingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelProcessingGetValueInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(model.processing.getValue()) ? View.VISIBLE : View.GONE
                modelProgressVISIBLEViewGONEModelProcessingGetValueInt0ViewVISIBLEViewGONE = ((modelProcessingGetValueInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: processing holds Boolean.TRUE, so the bar is VISIBLE; FALSE, a null value,
            // a null LiveData or a null model all unbox to false, so it is GONE.
            this.progress.setVisibility(modelProgressVISIBLEViewGONEModelProcessingGetValueInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.processing
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(model.processing.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): safeUnbox(model.processing.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
