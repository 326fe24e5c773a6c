/*
 * Shows the local player's profile and playback mode in a small layout made of an icon image, a
 * name text and a mode text. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object lock, fires a property change and asks for a rebind. executeBindings later takes and
 * clears those bits and rewrites only the views whose inputs changed. Bit 0x1 stands for the
 * profile, 0x2 for the player status and 0x4 for a full refresh, so the masks 0x5 and 0x6 pair
 * each input with the full-refresh bit. The constructor ends with invalidateAll, so the first pass
 * writes every view.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class PlayerpartsMyInfoBindingImpl extends PlayerpartsMyInfoBinding {

    /**
     * Both tables stay null: this layout has no included layouts and no views found by id alone,
     * so mapBindings locates all four views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlayerpartsMyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, which the private constructor reads as 0 root
        // ConstraintLayout, 1 icon, 2 name and 3 mode.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerpartsMyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            );
        // Clears the layout tags that mapBindings used to find each bound view, now that the
        // references are held in fields.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mode.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Must come after every view field is assigned, because the pass it schedules writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with 0x4 alone, which is enough because
                // both update masks (0x5 and 0x6) contain 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not own, so callers can try another binding; a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        // profile
        if (41 == variableId) {
            setProfile((jp.jalronix.sugar.domain.Profile) variable);
        }
        // playerStatus
        else if (40 == variableId) {
            setPlayerStatus((jp.jalronix.sugar.application.player.ParticipantPlayerStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next pass then gives the icon a null source and shows the guest text in
     * place of the name.
     */
    public void setProfile(@Nullable jp.jalronix.sugar.domain.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 41, that setVariable maps to the profile.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, so only the mode view is rewritten on the next pass.
     */
    public void setPlayerStatus(@Nullable jp.jalronix.sugar.application.player.ParticipantPlayerStatus PlayerStatus) {
        this.mPlayerStatus = PlayerStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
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
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another pass, so its change is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        jp.jalronix.sugar.domain.Profile profile = mProfile;
        // profile.icon
        java.lang.String profileIcon = null;
        // playerStatus.mode
        jp.jalronix.sugar.domain.player.ParticipantPlayerMode playerStatusMode = null;
        // playerStatus
        jp.jalronix.sugar.application.player.ParticipantPlayerStatus playerStatus = mPlayerStatus;
        // profile.name
        java.lang.String profileName = null;
        boolean profileNameNonNull = false;

        // Runs when the profile changed (0x1) or on a full refresh (0x4). Example:
        // setProfile(null) leaves 0x1, profileIcon and profileName stay null, profileNameNonNull
        // is false and the name becomes the guest string read from the name view's resources.
        if ((dirtyFlags & 0x5L) != 0) {



                if (profile != null) {
                    // read profile.icon
                    profileIcon = profile.getIcon();
                    // read profile.name
                    profileName = profile.getName();
                }


                        // read profile.name != null
                        profileNameNonNull = (profileName) != (null);
                    if((dirtyFlags & 0x5L) != 0) {
                        if(profileNameNonNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read profileNameNonNull ? profile.name : @string/player_myInfo_name_guestText
                    profileName = ((profileNameNonNull) ? (profileName) : (name.getResources().getString(R.string.player_myInfo_name_guestText)));
            }
        // A null status gives a null mode, which is still passed to playerMode below.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read playerStatus.mode
                    playerStatusMode = (playerStatus != null) ? playerStatus.getMode() : null;
            }
        // Icon and name are written together, so a profile change always refreshes both.
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes the dummy-user mipmap, a true flag and null in the last slot; the old-style
            // owner layout passes its loading view in that slot.
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.icon, profileIcon, R.mipmap.ic_dummy_user, true, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, profileName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All three mode labels are read from the mode view's resources on every pass this
            // block runs, and playerMode receives the mode next to them.
            jp.jalronix.sugar.viewSupport.databinding.PlayerModeBinding.playerMode(this.mode, playerStatusMode, this.mode.getResources().getString(R.string.player_myInfo_mode_fullWatchText), this.mode.getResources().getString(R.string.player_myInfo_mode_imageOnlyText), this.mode.getResources().getString(R.string.player_myInfo_mode_watchOnlyText));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): playerStatus
        flag 2 (0x4L): null
        flag 3 (0x8L): profile.name != null ? profile.name : @string/player_myInfo_name_guestText
        flag 4 (0x10L): profile.name != null ? profile.name : @string/player_myInfo_name_guestText
    flag mapping end*/
}
