/*
 * Binds an ArtistListViewItem to one artist list cell: the small icon with its session state, the
 * name, a follow button and a follow status indicator. It also forwards taps on the whole cell and
 * on the follow button to the item. No fields are observed, so views refresh only when setItem or
 * invalidateAll marks a bit and executeBindings runs. The fixed setup (Short modes and click
 * wiring) is applied only on the full-invalidation bit 0x2. Item-derived values are rewritten on
 * either bit. Click callbacks carry a source id and read mItem at tap time, so they follow the
 * current item without being rewired.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

/**
 * Implementing Listener lets both OnClickListener instances route their clicks into
 * _internalCallbackOnClick.
 */
public class ArtistListCellBindingImpl extends ArtistListCellBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // linearLayout has an id but no expression, so it is placed in slot 5 by id.
        sViewsWithIds.put(R.id.linearLayout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3, the follow status indicator, is kept privately because the base class does not
     * expose it.
     */
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicator mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback112;

    public ArtistListCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArtistListCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing is registered, and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (jp.jalronix.sugar.viewSupport.images.ArtistSmallIcon) bindings[1]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
            , (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.artistIcon.setTag(null);
        this.artistName.setTag(null);
        this.followButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicator) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback113 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        // mCallback113 (source id 2) and this one (source id 1) must exist before invalidateAll,
        // because the first executeBindings hands them to safeClick.
        mCallback112 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only trigger for the setup block, and it is also part of the item
                // mask 0x3.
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
        // 22: id of the "item" variable
        if (22 == variableId) {
            setItem((jp.jalronix.sugar.view.top.home.artistList.ArtistListViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.jalronix.sugar.view.top.home.artistList.ArtistListViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 refreshes only item-derived values. Modes and click wiring stay as set on
            // the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.top.home.artistList.ArtistListViewItem item = mItem;
        jp.jalronix.sugar.domain.front.artist.Artist artist = null;
        boolean artistGetEnablePremiumFollow = false;
        jp.jalronix.sugar.domain.front.session.InSession itemInSession = null;
        jp.jalronix.sugar.application.front.FollowStatus itemFollowStatus = null;
        jp.jalronix.sugar.domain.Profile itemProfile = null;
        java.lang.String itemProfileIcon = null;
        java.lang.String itemProfileName = null;
        boolean artistGetNeedsFollowPassword = false;

        // 0x3 is item (0x1) or full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // read item
            item = mItem;


            // With a null item, every local stays null or false. The adapters then receive a null
            // icon, session, name and status, and both follow flags become false.
            if (item != null) {
                // read item.inSession
                itemInSession = item.getInSession();
                // read item.followStatus
                itemFollowStatus = item.getFollowStatus();
                // read item.profile
                itemProfile = item.getProfile();
                // read item.artist
                artist = item.getArtist();
            }

            // profile may be null even when item is not. In that case the icon and name stay null.
            if((itemProfile)!=null) {
                // read item.profile.icon
                itemProfileIcon = itemProfile.getIcon();
                // read item.profile.name
                itemProfileName = itemProfile.getName();
            }


            if (artist != null) {
                // read item.artist.getEnablePremiumFollow()
                artistGetEnablePremiumFollow = artist.getEnablePremiumFollow();
                // read item.artist.getNeedsFollowPassword()
                artistGetNeedsFollowPassword = artist.getNeedsFollowPassword();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            jp.jalronix.sugar.viewSupport.images.ArtistSmallIconBindingAdapter.setImage(this.artistIcon, itemProfileIcon);
            jp.jalronix.sugar.viewSupport.images.ArtistSmallIconBindingAdapter.setInSession(this.artistIcon, itemInSession);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, itemProfileName);
            this.followButton.setEnablePremiumFollow(artistGetEnablePremiumFollow);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.followButton, itemFollowStatus);
            this.followButton.setNeedsPassword(artistGetNeedsFollowPassword);
            jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorBindingAdapter.setFollowStatus(this.mboundView3, itemFollowStatus);
        }
        // Runs only on full invalidation, so setItem never repeats this wiring.
        if ((dirtyFlags & 0x2L) != 0) {

            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.followButton, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Short);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.followButton, mCallback113, null);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.mboundView0, mCallback112, null);
            jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorBindingAdapter.setMode(this.mboundView3, jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicator.Mode.Short);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        jp.jalronix.sugar.view.top.home.artistList.ArtistListViewItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // A tap while no item is set is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            // Source id 2 is the follow button and 1 is the root cell view. Any other id does
            // nothing.
            switch(sourceId) {
                case 2: {
                    item.onFollowToggleClicked();
                    break;
                }
                case 1: {
                    item.onArtistClicked();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
