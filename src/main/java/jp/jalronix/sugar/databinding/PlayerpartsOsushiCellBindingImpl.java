package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

/**
 * Binds one participant cell to a ParticipantCellModel. Two LiveData fields of the model are
 * observed in local slots 0 and 1: thumbnail, drawn on the canvas, and frameImageResId, the frame
 * drawn over it. A long press on the cell reports the participant to the model's listener.
 */
public class PlayerpartsOsushiCellBindingImpl extends PlayerpartsOsushiCellBinding implements jp.jalronix.sugar.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The loading container is filled by OsushiListAdapter, so it is only found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingContainer, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback13;

    public PlayerpartsOsushiCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the canvas, the frame and the loading container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerpartsOsushiCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.canvas.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new jp.jalronix.sugar.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both group masks (0xd and 0xe) and also attaches the long-click
                // wrapper.
                mDirtyFlags = 0x8L;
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
        // 27: id of the "model" variable. OsushiListAdapter sets it through this method.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.player.participantList.ParticipantCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.player.participantList.ParticipantCellModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 2 is part of both group masks, so a new model re-registers both LiveData
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelThumbnail((androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.domain.player.participant.Thumbnail>) object, fieldId);
            case 1 :
                return onChangeModelFrameImageResId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelThumbnail(androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.domain.player.participant.Thumbnail> ModelThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFrameImageResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelFrameImageResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.player.participantList.ParticipantCellModel model = mModel;
        androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.domain.player.participant.Thumbnail> modelThumbnail = null;
        jp.jalronix.sugar.domain.player.participant.Thumbnail modelThumbnailGetValue = null;
        android.graphics.Bitmap modelThumbnailBitmap = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelFrameImageResId = null;
        java.lang.Integer modelFrameImageResIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelFrameImageResIdGetValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is thumbnail (0x1), model (0x4) and full invalidation (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.thumbnail
                    modelThumbnail = model.getThumbnail();
                }
                updateLiveDataRegistration(0, modelThumbnail);


                if (modelThumbnail != null) {
                    // read model.thumbnail.getValue()
                    modelThumbnailGetValue = modelThumbnail.getValue();
                }
                // A missing thumbnail gives a null bitmap, which leaves the canvas empty while the
                // loading animation shows.
                if (modelThumbnailGetValue != null) {
                    // read model.thumbnail.getValue().bitmap
                    modelThumbnailBitmap = modelThumbnailGetValue.getBitmap();
                }
            }
            // 0xe is frameImageResId (0x2), model (0x4) and full invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.frameImageResId
                    modelFrameImageResId = model.getFrameImageResId();
                }
                updateLiveDataRegistration(1, modelFrameImageResId);


                if (modelFrameImageResId != null) {
                    // read model.frameImageResId.getValue()
                    modelFrameImageResIdGetValue = modelFrameImageResId.getValue();
                }
                // A null resource id unboxes to 0, which removes the frame.
                androidxDatabindingViewDataBindingSafeUnboxModelFrameImageResIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelFrameImageResIdGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.canvas.setImageBitmap(modelThumbnailBitmap);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnLongClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.srcCompat(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxModelFrameImageResIdGetValue);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.player.participantList.ParticipantCellModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.listener
        jp.jalronix.sugar.view.player.participantList.ParticipantCellModel.Listener modelListener = null;

        // A detached cell has no model; the long press is then not consumed.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            // read model.listener
            modelListener = model.getListener();

            if ((modelListener) != (null)) {

                modelListener.onRequestShowLongAction(model.getParticipant());
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.thumbnail
        flag 1 (0x2L): model.frameImageResId
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
