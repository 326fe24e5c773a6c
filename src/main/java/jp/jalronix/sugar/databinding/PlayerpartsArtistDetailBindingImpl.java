/*
 * Binds the artist detail panel. A Profile fills artistName and loads the icon image, an Artist
 * fills textView12, and three further views are only looked up by id. setProfile and setArtist
 * each set their own dirty bit, notify listeners and request a rebind. executeBindings then takes
 * the bits under a lock and rewrites only the views whose source changed, while the full-rebind
 * bit from invalidateAll covers all of them.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class PlayerpartsArtistDetailBindingImpl extends PlayerpartsArtistDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three ids have no binding expressions. They map to slots 4 to 6, after the four
        // tagged views in slots 0 to 3, which gives the seven slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tapCloseArea, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.textContainer, 6);
    }

    public PlayerpartsArtistDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayerpartsArtistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order, not the slot order: artistName 2, constraintLayout 5,
        // icon 1, root 0, tapCloseArea 4, textContainer 6, textView12 3.
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            );
        // Only the four tagged views have their tags cleared; the id-only views are left
        // untouched.
        this.artistName.setTag(null);
        this.icon.setTag(null);
        this.root.setTag(null);
        this.textView12.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it matches both the 0x5 and 0x6 masks, so every
                // bound view is rewritten.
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
        // 41: profile, 2: artist
        if (41 == variableId) {
            setProfile((jp.jalronix.sugar.domain.Profile) variable);
        }
        else if (2 == variableId) {
            setArtist((jp.jalronix.sugar.domain.front.artist.Artist) variable);
        }
        else {
            // Returns false for any id other than 41 or 2, so a caller can tell the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable jp.jalronix.sugar.domain.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // 0x1 marks profile; ORing keeps any other bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setArtist(@Nullable jp.jalronix.sugar.domain.front.artist.Artist Artist) {
        this.mArtist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Copy and clear under the lock, so bits set by a concurrent setter carry over to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconIcon = null;
        java.lang.String artistText = null;
        java.lang.String profileName = null;
        jp.jalronix.sugar.domain.Profile profile = mProfile;
        jp.jalronix.sugar.domain.front.artist.Artist artist = mArtist;

        // 0x5 means profile or full rebind. After only setArtist the flags are 0x2, so this block
        // and the image load below are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null profile leaves the icon and the name null, and those nulls are still
                // pushed to the views below.
                if (profile != null) {
                    // read profile.icon
                    iconIcon = profile.getIcon();
                    // read profile.name
                    profileName = profile.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (artist != null) {
                    // read artist.text
                    artistText = artist.getText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, profileName);
            // Running only on profile changes keeps an artist update from calling loadImage again.
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.icon, iconIcon, 0, true, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, artistText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): artist
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
