/*
 * Binds a PlayerModeSelectViewModel to a layout made of a root ConstraintLayout and one
 * PlayerModeSelectView. Setting the model, or a change in the model's playerStatus LiveData, sets
 * a bit in mDirtyFlags and schedules a rebind. executeBindings later takes those bits and clears
 * them under the lock, then pushes only the affected values into the view through
 * PlayerModeSelectViewBindingAdapter. The listener is re-read only when the model bit or the
 * invalidateAll bit is pending, while the status is re-read for any pending bit.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPlayerModeSelectBindingImpl extends FragmentPlayerModeSelectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FragmentPlayerModeSelectBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 2 views into the array: index 0 is the root layout and index 1 is
        // the mode selector. Both static tables are null, so there are no included layouts and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerModeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single playerStatus LiveData
        // watched at slot 0.
        super(bindingComponent, root, 1
            , (jp.jalronix.sugar.view.player.setting.PlayerModeSelectView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.modeSelect.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first executeBindings fills the view even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of flag 2 is enough, because both masks 0x7 and 0x6 contain
                // 0x4, so the listener block and the status block both run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: id of the "model" variable
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 1 marks a new model. For example, with only 0x2 set, both 0x2 & 0x6 and 0x2 &
            // 0x7 are nonzero, so the listener and the status are both refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the playerStatus LiveData registered in executeBindings. Any other
                // slot falls through and returns false, so no rebind is triggered.
                return onChangeModelPlayerStatus((androidx.lifecycle.LiveData<jp.jalronix.sugar.application.player.ModeSelectPlayerStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPlayerStatus(androidx.lifecycle.LiveData<jp.jalronix.sugar.application.player.ModeSelectPlayerStatus> ModelPlayerStatus, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change (fieldId 0) sets flag 0 and reports the change as
                    // relevant.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a change that arrives while binding
            // sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewModel model = mModel;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.application.player.ModeSelectPlayerStatus> modelPlayerStatus = null;
        jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener modelPlayerModeSelectViewListener = null;
        jp.jalronix.sugar.application.player.ModeSelectPlayerStatus playerStatusGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if (model != null) {
                        // read model.playerModeSelectViewListener
                        modelPlayerModeSelectViewListener = model.getPlayerModeSelectViewListener();
                    }
                }

                if (model != null) {
                    // read model.playerStatus
                    modelPlayerStatus = model.getPlayerStatus();
                }
                // Runs even when modelPlayerStatus is null, so slot 0 follows the current model
                // rather than one that was replaced.
                updateLiveDataRegistration(0, modelPlayerStatus);


                if (modelPlayerStatus != null) {
                    // read model.playerStatus.getValue()
                    playerStatusGetValue = modelPlayerStatus.getValue();
                }
        }
        // A status-only change (0x1) skips this block because 0x1 & 0x6 == 0, so the listener is
        // not re-set on every status update.
        if ((dirtyFlags & 0x6L) != 0) {
            jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewBindingAdapter.setListener(this.modeSelect, modelPlayerModeSelectViewListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When the model, its LiveData or the LiveData's value is absent, the adapter receives
            // a null status.
            jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewBindingAdapter.setPlayerStatus(this.modeSelect, playerStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.playerStatus
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
