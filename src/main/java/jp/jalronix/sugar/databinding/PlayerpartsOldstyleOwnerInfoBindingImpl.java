/*
 * Binds a Profile to the old-style owner info layout, loading the profile icon into the image with
 * the Lottie view shown while it loads and putting the name into the text view. A single bit, 0x1,
 * marks a profile change and 0x2 marks a full refresh; executeBindings reads both profile fields
 * once whenever either bit is set. Setters and invalidateAll change the bits under the object lock
 * and request a rebind. Unlike the my-info layout, a missing name has no fallback text and the
 * icon gets no placeholder resource.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class PlayerpartsOldstyleOwnerInfoBindingImpl extends PlayerpartsOldstyleOwnerInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The loading view has an id but no binding expression, so mapBindings finds it by id and
        // stores it in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlayerpartsOldstyleOwnerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 icon, 2 name, 3 loadingView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerpartsOldstyleOwnerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            );
        // Tags are cleared on the icon, root and name; the loading view was found by id, not by
        // tag.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Runs after every view field is set so the first pass can write to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for a full refresh because the only mask used, 0x3, contains
                // it.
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
        // Only the profile id, 41, is accepted; any other id returns false.
        boolean variableSet = true;
        // profile
        if (41 == variableId) {
            setProfile((jp.jalronix.sugar.domain.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and leaves both the icon source and the name null on the next pass.
     */
    public void setProfile(@Nullable jp.jalronix.sugar.domain.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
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
            // Clearing under the lock keeps a concurrent setProfile from being lost: it sets the
            // bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        jp.jalronix.sugar.domain.Profile profile = mProfile;
        // profile.icon
        java.lang.String profileIcon = null;
        // profile.name
        java.lang.String profileName = null;

        // Example: a profile whose name is null still yields its icon, while a null profile leaves
        // both values null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (profile != null) {
                    // read profile.icon
                    profileIcon = profile.getIcon();
                    // read profile.name
                    profileName = profile.getName();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes 0 where the my-info layout passes a placeholder mipmap, and hands loadImage
            // the loading view.
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.icon, profileIcon, 0, true, this.loadingView);
            // profileName may be null here; it is written as it is, with no guest text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, profileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
