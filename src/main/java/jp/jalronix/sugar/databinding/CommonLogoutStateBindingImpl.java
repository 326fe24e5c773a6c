/*
 * Concrete binding for the logout-state layout: it collects the five views, then turns
 * hideCallingIcon into the calling icon's visibility. setHideCallingIcon sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and, when either bit
 * is set, shows or hides the icon. No observable fields are tracked, so onFieldChange never causes
 * a rebind.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.jalronix.sugar.R;

/**
 * ログアウト時に表示する画面
 */
public class CommonLogoutStateBindingImpl extends CommonLogoutStateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id: slot 2 is the logout text, 3 the usage text and 4 the login
     * button. Slots 0 and 1, the root and the calling icon, are not in this map, and they are the
     * two whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.now_logout, 2);
        sViewsWithIds.put(R.id.usage, 3);
        sViewsWithIds.put(R.id.login_button, 4);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CommonLogoutStateBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total, matching the highest index, 4, in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonLogoutStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the only variable is a plain Boolean rather than an
        // observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            );
        this.calling.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 19 is the one this class pairs with setHideCallingIcon and notifyPropertyChanged; any
        // other id returns false.
        if (19 == variableId) {
            setHideCallingIcon((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHideCallingIcon(@Nullable java.lang.Boolean HideCallingIcon) {
        this.mHideCallingIcon = HideCallingIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
        java.lang.Boolean hideCallingIcon = mHideCallingIcon;
        int callingViewGONEHideCallingIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                boolean hideCallingIconBoolean0 = false;
            // read safeUnbox(hideCallingIcon)
            hideCallingIconBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(hideCallingIcon);
            if((dirtyFlags & 0x3L) != 0) {
                if(hideCallingIconBoolean0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read hideCallingIconBoolean0 ? View.GONE : View.VISIBLE
                callingViewGONEHideCallingIcon = ((hideCallingIconBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Same 0x3 mask as above, so the visibility is written on the first pass and after every
        // setter call, even when the value is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                this.calling.setVisibility(callingViewGONEHideCallingIcon);
        }
    }
}
