/*
 * Binds one artist notification-setting cell: a LinearLayout root that forwards clicks to the
 * model, a TextView showing the name of the setting's profile, and an EmojiTextView showing the
 * permission text. All state sits in one dirty-flag word. setViewModel and invalidateAll set bits
 * and request a rebind. executeBindings later takes and clears the bits under the same lock, reads
 * the null-safe chain viewModel.setting.profile.name plus permissionString, and pushes the values
 * to the views. The click listener is built once in the constructor and attached on a full rebind.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationArtistSettingCellBindingImpl extends NotificationArtistSettingCellBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so mapBindings returns
        // just the three tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView2;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public NotificationArtistSettingCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three slots; indexes 0 to 2 match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationArtistSettingCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags let mapBindings find each view; clearing them frees the tag once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.emoji.widget.EmojiTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because the full-rebind bit 0x2 alone satisfies both
                // the 0x3 and 0x2 tests in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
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
        // 49: viewModel
        if (49 == variableId) {
            setViewModel((jp.jalronix.sugar.view.notification.setting.ArtistNotificationSettingCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.jalronix.sugar.view.notification.setting.ArtistNotificationSettingCellModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a full-rebind bit that is still pending: 0x2 becomes 0x3, and the
            // listener is still attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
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
            // Copy and clear under the lock, so a setter running meanwhile sets bits for the next
            // pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSettingProfileName = null;
        jp.jalronix.sugar.view.notification.setting.ArtistNotificationSetting viewModelSetting = null;
        jp.jalronix.sugar.view.notification.setting.ArtistNotificationSettingCellModel viewModel = mViewModel;
        int viewModelPermissionString = 0;
        jp.jalronix.sugar.domain.Profile viewModelSettingProfile = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each null stops the chain: a model whose setting is null still yields its
                // permissionString, but the profile name stays null.
                if (viewModel != null) {
                    // read viewModel.setting
                    viewModelSetting = viewModel.getSetting();
                    // read viewModel.permissionString
                    viewModelPermissionString = viewModel.getPermissionString();
                }


                if (viewModelSetting != null) {
                    // read viewModel.setting.profile
                    viewModelSettingProfile = viewModelSetting.getProfile();
                }


                if (viewModelSettingProfile != null) {
                    // read viewModel.setting.profile.name
                    viewModelSettingProfileName = viewModelSettingProfile.getName();
                }
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind; mCallback1 never changes and reads mViewModel when
            // clicked, so a new model needs no reattach.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSettingProfileName);
            // The permission value is an int, so TextView.setText(int) takes it as a string
            // resource id.
            this.mboundView2.setText(viewModelPermissionString);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.jalronix.sugar.view.notification.setting.ArtistNotificationSettingCellModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Checks the local copy rather than the field, so the check and the call see the same
        // model; a click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onArtistClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
