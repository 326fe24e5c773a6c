package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

/**
 * Shows the change-profile-image button only while enableUpdateProfileImage is true, and sends
 * its clicks to listener.onRequestOpenSelectProfileImage through callback 1.
 */
public class PlayerpartsModeselectTabImageonlyBindingImpl extends PlayerpartsModeselectTabImageonlyBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The description has no expression, so it is found by id after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public PlayerpartsModeselectTabImageonlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the button at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayerpartsModeselectTabImageonlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.changeProfileImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the visibility mask 0x5 and also attaches the click wrapper.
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
        // 10 is enableUpdateProfileImage and 23 is listener, the ids their setters announce.
        if (10 == variableId) {
            setEnableUpdateProfileImage((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setListener((jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableUpdateProfileImage(@Nullable java.lang.Boolean EnableUpdateProfileImage) {
        this.mEnableUpdateProfileImage = EnableUpdateProfileImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 has no branch in executeBindings. The wrapper reads mListener when the
            // click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enableUpdateProfileImage = mEnableUpdateProfileImage;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableUpdateProfileImage = false;
        int enableUpdateProfileImageViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(enableUpdateProfileImage)
                androidxDatabindingViewDataBindingSafeUnboxEnableUpdateProfileImage = androidx.databinding.ViewDataBinding.safeUnbox(enableUpdateProfileImage);


                // null unboxes to false, which hides the button.
                enableUpdateProfileImageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEnableUpdateProfileImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.changeProfileImage.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.changeProfileImage.setVisibility(enableUpdateProfileImageViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onRequestOpenSelectProfileImage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableUpdateProfileImage
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
