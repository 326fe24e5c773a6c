/*
 * Binds one suggested-artist row to a SuggestArtistItem. The profile's name and icon fill the text
 * and image views, and the followed flag shows either the following image or the not-following
 * image. setModel and invalidateAll record pending work as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and pushes the values into the views.
 * A tap on the root layout goes through mCallback1 to _internalCallbackOnClick, which reads the
 * model at tap time and hands its followed value to the model's toggle listener.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class RegistrationSuggestArtistListCellBindingImpl extends RegistrationSuggestArtistListCellBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id followButton is stored in slot 5 of the bindings array, which the
        // constructor casts to the Barrier argument.
        sViewsWithIds.put(R.id.followButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RegistrationSuggestArtistListCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: slot 0 is the root layout, slots 1 to 4 are the views the
        // constructor later untags, and slot 5 is the followButton view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegistrationSuggestArtistListCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags that the mapping used to locate these views.
        this.following.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.notFollowing.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh, so the first executeBindings fills every view and attaches
        // the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the starting -1L with bit 0x2 alone. A
                // pending 0x1 that gets dropped here is still covered, because 0x2 by itself
                // passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setModel or invalidateAll, means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 is the only variable id this binding accepts, and it is routed to setModel. Any
        // other id returns false, so the caller learns this binding has no such variable.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.registration.suggestion.SuggestArtistItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.registration.suggestion.SuggestArtistItem Model) {
        // The field is written before the dirty bit is set, so the pass scheduled by this call
        // reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's bindable property 27, then schedules the view
        // update.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observed local fields, so there is nothing to react to and
        // no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A setModel that arrives during
            // this pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.registration.suggestion.SuggestArtistItem Model = mModel;
        java.lang.String modelProfileName = null;
        int modelFollowedViewVISIBLEViewGONE = 0;
        java.lang.String modelProfileIcon = null;
        jp.jalronix.sugar.domain.Profile modelProfile = null;
        boolean modelFollowed = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFollowed = false;
        int androidxDatabindingViewDataBindingSafeUnboxModelFollowedViewGONEViewVISIBLE = 0;

        // Runs on a model change (0x1) or a full refresh (0x2); either one recomputes every
        // model-derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: name and icon stay null and followed stays
                // false, so the not-following image is shown.
                if (Model != null) {
                    // read model.profile
                    modelProfile = Model.getProfile();
                    // read model.followed
                    modelFollowed = Model.getFollowed();
                }


                // A model without a profile leaves name and icon null, so the text is cleared and
                // the icon loader receives null.
                if (modelProfile != null) {
                    // read model.profile.name
                    modelProfileName = modelProfile.getName();
                    // read model.profile.icon
                    modelProfileIcon = modelProfile.getIcon();
                }

            androidxDatabindingViewDataBindingSafeUnboxModelFollowed = androidx.databinding.ViewDataBinding.safeUnbox(modelFollowed);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelFollowed) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }


                // read (model.followed) ? View.VISIBLE : View.GONE
                modelFollowedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelFollowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (model.followed) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxModelFollowedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelFollowed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: followed true gives following VISIBLE and notFollowing GONE, and false
            // gives the reverse, so exactly one of the two images is visible.
            this.following.setVisibility(modelFollowedViewVISIBLEViewGONE);
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.icon, modelProfileIcon, 0, true, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelProfileName);
            this.notFollowing.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelFollowedViewGONEViewVISIBLE);
        }
        // The click handler is attached only on a full refresh (bit 0x2). It needs no reattaching
        // on a model change, because the callback reads mModel when the row is tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.rootLayout, mCallback1, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.registration.suggestion.SuggestArtistItem Model = mModel;

        // mModel is read once into a local, so the null check and the calls use the same object
        // even if setModel runs in between. A null model or a null listener makes the tap do
        // nothing.
        if (Model != null) {
            // read model.followToggleListener
            kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> modelFollowToggleListener = Model.getFollowToggleListener();
            // The listener receives the model's current followed value as read at tap time, not
            // its negation.
            if (modelFollowToggleListener != null) {
                // read model.followed
                modelFollowToggleListener.invoke(Model.getFollowed());
            }
        }
    }
}
