/*
 * Binds an ArtistDetailViewModel to the artist detail screen. The constructors map the inflated
 * view tree into fields, and the binding observes sixteen LiveData sources from the model plus the
 * included connection-error binding, then pushes their values into text, image, button and
 * visibility setters. Each observed source owns one bit of mDirtyFlags: onFieldChange sets that
 * bit on a change, setModel sets bit 17 and invalidateAll resets the flags to bit 18.
 * executeBindings takes and clears the bits, re-reads only the sources whose masks match and runs
 * only the matching setters. Three click wrappers built in the constructor route through
 * _internalCallbackOnClick to whatever model is current when the click happens.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import jp.jalronix.sugar.application.front.FollowStatus;

/**
 * Implements the click Listener so each wrapper OnClickListener created in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class ActivityArtistDetailBindingImpl extends ActivityArtistDetailBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one include in this layout; it is filled once in the static block and handed
     * to mapBindings by the public constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that have an id but no bound expression, so
     * mapBindings can still place them in the array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the size of the bindings array and must match the count that the public
        // constructor passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The include lives inside the view in slot 1 (kept as mboundView1), and its binding lands
        // in slot 16, which the private constructor casts to ArtistDetailConnectionErrorBinding.
        sIncludes.setIncludes(1, 
            new String[] {"artist_detail_connection_error"},
            new int[] {16},
            new int[] {jp.jalronix.sugar.R.layout.artist_detail_connection_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 17 to 23 follow the bound views in slots 0 to 16; for example toolbar is read from
        // slot 18 and toolbarContainer from slot 17 in the private constructor.
        sViewsWithIds.put(jp.jalronix.sugar.R.id.toolbarContainer, 17);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.toolbar, 18);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.nextScheduledSessionLabel, 19);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.nextScheduledSession, 20);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.followerCountUnit, 21);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.artistText, 22);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.navigationBarSpacer, 23);
    }
    // views
    private final android.widget.FrameLayout mboundView1;
    /**
     * Bound views that have no public field are kept privately here; mboundView13 receives the
     * artist bio text in executeBindings.
     */
    private final jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView mboundView13;
    /**
     * Gets the opposite visibility of the connection-error root, both computed from
     * model.loadFailure in the same pass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * A Group, so one setVisibility call shows or hides every view it references together; its
     * value follows model.existsNextScheduledSession.
     */
    private final androidx.constraintlayout.widget.Group mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    /**
     * The numeric suffix does not match the source id: mCallback20 carries id 1 (artist icon),
     * mCallback21 id 2 (follow button) and mCallback22 id 3 (share button).
     */
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;

    /**
     * Inflation entry point: mapBindings walks root and fills a 24-element array using the include
     * and id tables, then the private constructor takes it from there.
     */
    public ActivityArtistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityArtistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the count of local observable fields, matching localFieldIds 0 to 16 in
        // onFieldChange; each slot is cast to the type of the base class field, so slot numbers
        // here must agree with the static tables.
        super(bindingComponent, root, 17
            , (jp.jalronix.sugar.viewSupport.images.ArtistLargeIcon) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (jp.jalronix.sugar.databinding.ArtistDetailConnectionErrorBinding) bindings[16]
            , (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[12]
            , (jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicator) bindings[11]
            , (jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView) bindings[10]
            , (jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView) bindings[21]
            , (jp.jalronix.sugar.viewSupport.layoutSupport.NavigationBarSpacerForAndroid11) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.emoji.widget.EmojiTextView) bindings[19]
            , (androidx.emoji.widget.EmojiTextView) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            );
        // Tags that mapBindings used to locate bound views are cleared once the views are
        // assigned.
        this.artistIcon.setTag(null);
        this.artistMenus.setTag(null);
        this.artistName.setTag(null);
        // Links the included connection-error binding to this binding as its parent.
        setContainedBinding(this.connectionErrorView);
        this.followButton.setTag(null);
        this.followStatusIndicator.setTag(null);
        this.followerCount.setTag(null);
        // Views with no public field are pulled from their slots, cast and held in the private
        // fields declared above.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.scheduledSessionArtistName.setTag(null);
        this.scheduledSessionDate.setTag(null);
        this.scheduledSessionThumbnail.setTag(null);
        this.scheduledSessionTitle.setTag(null);
        this.shareButton.setTag(null);
        this.swipeRefresh.setTag(null);
        // Stores this binding as the root's tag so the root can be mapped back to its binding
        // later.
        setRootTag(root);
        // listeners
        mCallback21 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        // Each wrapper carries the source id that _internalCallbackOnClick switches on;
        // mCallback21 above takes id 2, this one id 1 and the next id 3.
        mCallback20 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback22 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        // Runs last, after every field and listener is assigned, so the first binding pass sees
        // all views and applies every setter.
        invalidateAll();
    }

    /**
     * Replaces the flags with only bit 18 rather than OR-ing it in; since every read mask and
     * every setter mask in executeBindings includes 0x40000, this one bit forces a full re-read of
     * the model plus the one-time listener and mode setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // The included binding is invalidated too, so its own work runs when executeBindingsOn is
        // reached at the end of the next pass.
        connectionErrorView.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * Reports pending work if any of this binding's bits are set or the included binding has work;
     * the flags are read under the same lock used by every writer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (connectionErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 27 is the only one accepted and stands for the model. Example: setVariable(27,
     * vm) calls setModel(vm) and returns true, while any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.artist.detail.ArtistDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the model first, then sets bit 17; every LiveData read block in executeBindings
     * tests 0x20000, so a new model, or null, makes the next pass fetch each LiveData again and
     * replace the registration held under each local id.
     */
    @Override
    public void setModel(jp.jalronix.sugar.view.artist.detail.ArtistDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that property 27, the model, changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to the included binding so its LiveData are observed under the
     * same owner as this binding's own.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        connectionErrorView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed source reports a change; localFieldId is the id given to
     * updateLiveDataRegistration and picks a handler that sets bit 1 << localFieldId. Example: a
     * new followingStatus value arrives as id 10 and sets 0x400. Ids outside 0 to 16 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelNeedsFollowPassword((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSessionTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSessionThumbnailUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelSharable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelCanGiveCandy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelFollowerCountString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                // The included binding is observed under id 6; its bit 0x40 lies outside the
                // 0x7ffbf read mask, so it triggers no model reads.
                return onChangeConnectionErrorView((jp.jalronix.sugar.databinding.ArtistDetailConnectionErrorBinding) object, fieldId);
            case 7 :
                return onChangeModelSessionArtistName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelExistsNextScheduledSession((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelLoadFailure((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeModelFollowingStatus((androidx.lifecycle.LiveData<jp.jalronix.sugar.application.front.FollowStatus>) object, fieldId);
            case 11 :
                return onChangeModelInSession((androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.front.session.InSession>) object, fieldId);
            case 12 :
                return onChangeModelArtistIcon((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeModelArtistBio((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeModelScheduledDateText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 15 :
                return onChangeModelEnablePremiumFollow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeModelArtistName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks the source dirty; any other field id returns
     * false and leaves the flags alone. The handlers below follow this same pattern and differ
     * only in the bit they set.
     */
    private boolean onChangeModelNeedsFollowPassword(androidx.lifecycle.LiveData<java.lang.Boolean> ModelNeedsFollowPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1, which gates the scheduledSessionTitle text in executeBindings.
     */
    private boolean onChangeModelSessionTitle(androidx.lifecycle.LiveData<java.lang.String> ModelSessionTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSessionThumbnailUrl(androidx.lifecycle.LiveData<java.lang.String> ModelSessionThumbnailUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSharable(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSharable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanGiveCandy(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCanGiveCandy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFollowerCountString(androidx.lifecycle.LiveData<java.lang.String> ModelFollowerCountString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 is set like the others, but no model read or setter in executeBindings tests it; the
     * included binding rebinds through executeBindingsOn.
     */
    private boolean onChangeConnectionErrorView(jp.jalronix.sugar.databinding.ArtistDetailConnectionErrorBinding ConnectionErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSessionArtistName(androidx.lifecycle.LiveData<java.lang.String> ModelSessionArtistName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExistsNextScheduledSession(androidx.lifecycle.LiveData<java.lang.Boolean> ModelExistsNextScheduledSession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadFailure(androidx.lifecycle.LiveData<java.lang.Boolean> ModelLoadFailure, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 drives three updates at once: artistMenus visibility plus the follow status on both
     * followButton and followStatusIndicator.
     */
    private boolean onChangeModelFollowingStatus(androidx.lifecycle.LiveData<jp.jalronix.sugar.application.front.FollowStatus> ModelFollowingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInSession(androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.front.session.InSession> ModelInSession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArtistIcon(androidx.lifecycle.LiveData<java.lang.String> ModelArtistIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArtistBio(androidx.lifecycle.LiveData<java.lang.String> ModelArtistBio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelScheduledDateText(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelScheduledDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnablePremiumFollow(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEnablePremiumFollow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArtistName(androidx.lifecycle.LiveData<java.lang.String> ModelArtistName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass: takes and clears the dirty bits, then for each matching source fetches its
     * LiveData from the model, re-registers it under its local id and reads the current value, and
     * finally runs only the setters whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model field is read once, so every block in this pass works against the same
        // instance even if setModel runs meanwhile.
        jp.jalronix.sugar.view.artist.detail.ArtistDetailViewModel model = mModel;
        java.lang.String modelSessionTitle = null;
        java.lang.String modelSessionArtistName = null;
        java.lang.String modelSessionThumbnailUrl = null;
        jp.jalronix.sugar.domain.front.session.InSession modelInSessionGetValue = null;
        java.lang.String modelArtistBioGetValue = null;
        boolean shareButtonModelSharable = false;
        java.lang.CharSequence modelScheduledDateTextGetValue = null;
        java.lang.String modelArtistIconGetValue = null;
        int artistMenusAndroidVisibilityGone = 0;
        java.lang.String modelArtistNameGetValue = null;
        java.lang.Boolean modelEnablePremiumFollowGetValue = null;
        int artistMenusAndroidVisibilityGone1 = 0;
        int artistMenusAndroidVisibilityGone2 = 0;
        int artistMenusAndroidVisibilityGone3 = 0;
        int artistMenusAndroidVisibilityGone4 = 0;
        java.lang.String modelFollowerCountStringGetValue = null;
        java.lang.Boolean modelNeedsFollowPasswordGetValue = null;
        boolean modelCanGiveCandyGetValue = false;
        FollowStatus modelFollowingStatus = null;

        // 0x7ffbf covers bits 0 to 18 except bit 6, so a change to the included binding alone
        // skips every model read.
        if ((dirtyFlags & 0x7ffbfL) != 0) {

            // Each mask joins the source's own bit with bit 17 (model set) and bit 18
            // (invalidateAll); 0x60001 is 0x1 plus 0x20000 plus 0x40000.
            if ((dirtyFlags & 0x60001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> modelNeedsFollowPassword = null;
                if (model != null) {
                    // read model.needsFollowPassword
                    modelNeedsFollowPassword = model.getNeedsFollowPassword();
                }
                // Called even when the LiveData is null, so with no model the registration held
                // under id 0 is cleared rather than left on an earlier LiveData.
                updateLiveDataRegistration(0, modelNeedsFollowPassword);

                if (modelNeedsFollowPassword != null) {
                    modelNeedsFollowPasswordGetValue = modelNeedsFollowPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> modelSessionTitleData = null;
                if (model != null) {
                    // read model.sessionTitle
                    modelSessionTitleData = model.getSessionTitle();
                }
                updateLiveDataRegistration(1, modelSessionTitleData);

                if (modelSessionTitleData != null) {
                    modelSessionTitle = modelSessionTitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> modelSessionThumbnailUrlData = null;
                if (model != null) {
                    // read model.sessionThumbnailUrl
                    modelSessionThumbnailUrlData = model.getSessionThumbnailUrl();
                }
                updateLiveDataRegistration(2, modelSessionThumbnailUrlData);

                if (modelSessionThumbnailUrlData != null) {
                    modelSessionThumbnailUrl = modelSessionThumbnailUrlData.getValue();
                }
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> modelSharable = null;
                if (model != null) {
                    // read model.sharable
                    modelSharable = model.getSharable();
                }
                updateLiveDataRegistration(3, modelSharable);

                // safeUnbox turns a null Boolean into false, so no model or an unset value gives
                // View.INVISIBLE, which hides the share button while keeping its space; this value
                // is applied to shareButton.
                shareButtonModelSharable = androidx.databinding.ViewDataBinding.safeUnbox(modelSharable != null ? modelSharable.getValue() : null);
                // Records the branch taken, bit 24 for true and bit 23 for false, in the local
                // copy of the flags only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x60008L) != 0) {
                    if(shareButtonModelSharable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read model.sharable ? View.VISIBLE : View.INVISIBLE
                artistMenusAndroidVisibilityGone = ((shareButtonModelSharable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> modelCanGiveCandy = null;
                if (model != null) {
                    // read model.canGiveCandy
                    modelCanGiveCandy = model.getCanGiveCandy();
                }
                updateLiveDataRegistration(4, modelCanGiveCandy);

                // A null canGiveCandy value becomes false before setEnableWager receives it.
                modelCanGiveCandyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelCanGiveCandy != null ? modelCanGiveCandy.getValue() : null);
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> modelFollowerCountString = null;
                if (model != null) {
                    // read model.followerCountString
                    modelFollowerCountString = model.getFollowerCountString();
                }
                updateLiveDataRegistration(5, modelFollowerCountString);

                if (modelFollowerCountString != null) {
                    modelFollowerCountStringGetValue = modelFollowerCountString.getValue();
                }
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> modelSessionArtistNameData = null;
                if (model != null) {
                    // read model.sessionArtistName
                    modelSessionArtistNameData = model.getSessionArtistName();
                }
                updateLiveDataRegistration(7, modelSessionArtistNameData);

                if (modelSessionArtistNameData != null) {
                    modelSessionArtistName = modelSessionArtistNameData.getValue();
                }
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> modelExistsNextScheduledSessionData = null;
                if (model != null) {
                    // read model.existsNextScheduledSession
                    modelExistsNextScheduledSessionData = model.getExistsNextScheduledSession();
                }
                updateLiveDataRegistration(8, modelExistsNextScheduledSessionData);

                // Null counts as no next session, which collapses the mboundView3 Group with
                // View.GONE.
                boolean modelExistsNextScheduledSession = androidx.databinding.ViewDataBinding.safeUnbox(modelExistsNextScheduledSessionData != null
                        ? modelExistsNextScheduledSessionData.getValue() : null);
                if((dirtyFlags & 0x60100L) != 0) {
                    if(modelExistsNextScheduledSession) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // read model.existsNextScheduledSession ? View.VISIBLE : View.GONE
                artistMenusAndroidVisibilityGone1 = ((modelExistsNextScheduledSession) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> modelLoadFailureData = null;
                if (model != null) {
                    // read model.loadFailure
                    modelLoadFailureData = model.getLoadFailure();
                }
                updateLiveDataRegistration(9, modelLoadFailureData);

                boolean modelLoadFailure = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadFailureData != null ? modelLoadFailureData.getValue() : null);
                // One value yields two complementary visibilities: true shows the connection-error
                // root and removes mboundView2 with GONE, false or null does the reverse.
                if((dirtyFlags & 0x60200L) != 0) {
                    if(modelLoadFailure) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // read model.loadFailure ? View.GONE : View.VISIBLE
                artistMenusAndroidVisibilityGone2 = ((modelLoadFailure) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read model.loadFailure ? View.VISIBLE : View.GONE
                artistMenusAndroidVisibilityGone3 = ((modelLoadFailure) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                androidx.lifecycle.LiveData<FollowStatus> modelFollowingStatusData = null;
                if (model != null) {
                    // read model.followingStatus
                    modelFollowingStatusData = model.getFollowingStatus();
                }
                updateLiveDataRegistration(10, modelFollowingStatusData);

                // With no model or no value, modelFollowingStatus stays null, and null is not
                // equal to NOT_FOLLOW.
                if (modelFollowingStatusData != null) {
                    modelFollowingStatus = modelFollowingStatusData.getValue();
                }
                // read model.followingStatus != FollowStatus.NOT_FOLLOW
                boolean modelFollowingStatusNotNotFollow = modelFollowingStatus != FollowStatus.NOT_FOLLOW;

                // Example: NOT_FOLLOW makes artistMenus INVISIBLE, while any other status, or
                // null, makes it VISIBLE.
                if((dirtyFlags & 0x60400L) != 0) {
                    if(modelFollowingStatusNotNotFollow) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // read model.followingStatus != FollowStatus.NOT_FOLLOW ? View.VISIBLE : View.INVISIBLE
                artistMenusAndroidVisibilityGone4 = ((modelFollowingStatusNotNotFollow) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.front.session.InSession> modelInSession = null;
                if (model != null) {
                    // read model.inSession
                    modelInSession = model.getInSession();
                }
                // The raw InSession value, possibly null, is handed unchanged to setInSession on
                // the artist icon.
                updateLiveDataRegistration(11, modelInSession);

                if (modelInSession != null) {
                    modelInSessionGetValue = modelInSession.getValue();
                }
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> modelArtistIcon = null;
                if (model != null) {
                    // read model.artistIcon
                    modelArtistIcon = model.getArtistIcon();
                }
                updateLiveDataRegistration(12, modelArtistIcon);

                if (modelArtistIcon != null) {
                    modelArtistIconGetValue = modelArtistIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> modelArtistBio = null;
                if (model != null) {
                    // read model.artistBio
                    modelArtistBio = model.getArtistBio();
                }
                updateLiveDataRegistration(13, modelArtistBio);

                if (modelArtistBio != null) {
                    modelArtistBioGetValue = modelArtistBio.getValue();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.CharSequence> modelScheduledDateText = null;
                if (model != null) {
                    // read model.scheduledDateText
                    modelScheduledDateText = model.getScheduledDateText();
                }
                updateLiveDataRegistration(14, modelScheduledDateText);

                if (modelScheduledDateText != null) {
                    modelScheduledDateTextGetValue = modelScheduledDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> modelEnablePremiumFollow = null;
                if (model != null) {
                    // read model.enablePremiumFollow
                    modelEnablePremiumFollow = model.getEnablePremiumFollow();
                }
                updateLiveDataRegistration(15, modelEnablePremiumFollow);

                // Kept as a boxed Boolean without safeUnbox, so setEnablePremiumFollow may receive
                // null.
                if (modelEnablePremiumFollow != null) {
                    modelEnablePremiumFollowGetValue = modelEnablePremiumFollow.getValue();
                }
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> modelArtistName = null;
                if (model != null) {
                    // read model.artistName
                    modelArtistName = model.getArtistName();
                }
                updateLiveDataRegistration(16, modelArtistName);

                if (modelArtistName != null) {
                    modelArtistNameGetValue = modelArtistName.getValue();
                }
            }
        }
        // Bit 18 is set only by invalidateAll, so listeners and the Long modes are attached on the
        // first pass and after later full invalidations, not on ordinary value changes.
        if ((dirtyFlags & 0x40000L) != 0) {

            // Icon clicks go to source id 1 and follow button clicks to source id 2.
            this.artistIcon.setOnClickListener(mCallback20);
            this.followButton.setOnClickListener(mCallback21);
            // Both follow widgets use Mode.Long; their status is set separately under bit 10.
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.followButton, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Long);
            jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorBindingAdapter.setMode(this.followStatusIndicator, jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicator.Mode.Long);
            // The share button gets its listener through SafeClickBinding.safeClick with source id
            // 3 rather than a direct setOnClickListener.
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.shareButton, mCallback22, null);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // The artist icon has three independent setters, each gated by its own source bit, so
            // a new image URL does not re-run setEnableWager or setInSession.
            jp.jalronix.sugar.viewSupport.images.ArtistLargeIconBindingAdapter.setEnableWager(this.artistIcon, modelCanGiveCandyGetValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            jp.jalronix.sugar.viewSupport.images.ArtistLargeIconBindingAdapter.setImage(this.artistIcon, modelArtistIconGetValue);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            jp.jalronix.sugar.viewSupport.images.ArtistLargeIconBindingAdapter.setInSession(this.artistIcon, modelInSessionGetValue);
        }
        // All three updates share the followingStatus read from the same pass, so the menus and
        // both follow widgets never show different statuses.
        if ((dirtyFlags & 0x60400L) != 0) {

            this.artistMenus.setVisibility(artistMenusAndroidVisibilityGone4);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.followButton, modelFollowingStatus);
            jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorBindingAdapter.setFollowStatus(this.followStatusIndicator, modelFollowingStatus);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, modelArtistNameGetValue);
        }
        // Both visibilities come from one loadFailure value, so after this block exactly one of
        // the error root and mboundView2 is VISIBLE.
        if ((dirtyFlags & 0x60200L) != 0) {

            this.connectionErrorView.getRoot().setVisibility(artistMenusAndroidVisibilityGone3);
            this.mboundView2.setVisibility(artistMenusAndroidVisibilityGone2);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setEnablePremiumFollow(this.followButton, modelEnablePremiumFollowGetValue);
        }
        // The password flag is passed as a boxed Boolean that may be null when there is no model
        // or no value.
        if ((dirtyFlags & 0x60001L) != 0) {

            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setNeedsPassword(this.followButton, modelNeedsFollowPasswordGetValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerCount, modelFollowerCountStringGetValue);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelArtistBioGetValue);
        }
        // Shows or hides all views in the Group together according to existsNextScheduledSession.
        if ((dirtyFlags & 0x60100L) != 0) {

            this.mboundView3.setVisibility(artistMenusAndroidVisibilityGone1);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledSessionArtistName, modelSessionArtistName);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledSessionDate, modelScheduledDateTextGetValue);
        }
        // The URL may be null when there is no model or no value; ImageViewBinding.loadImage
        // decides how that and its other arguments are handled.
        if ((dirtyFlags & 0x60004L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.scheduledSessionThumbnail, modelSessionThumbnailUrl, 0, false, null);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledSessionTitle, modelSessionTitle);
        }
        // Applies the INVISIBLE or VISIBLE value computed from model.sharable.
        if ((dirtyFlags & 0x60008L) != 0) {

            this.shareButton.setVisibility(artistMenusAndroidVisibilityGone);
        }
        // Runs the included binding's pending work after this binding's own setters, on every
        // pass.
        executeBindingsOn(connectionErrorView);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mModel into a local once and does nothing when no model is set, so a
        // click before setModel or after setModel(null) is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                jp.jalronix.sugar.view.artist.detail.ArtistDetailViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 1, attached to the artist icon.
                    model.onClickOpenPlayer();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                jp.jalronix.sugar.view.artist.detail.ArtistDetailViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 2, attached to the follow button.
                    model.onClickToggleFollow();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                jp.jalronix.sugar.view.artist.detail.ArtistDetailViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 3, attached to the share button through safeClick.
                    model.onClickShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.needsFollowPassword
        flag 1 (0x2L): model.sessionTitle
        flag 2 (0x4L): model.sessionThumbnailUrl
        flag 3 (0x8L): model.sharable
        flag 4 (0x10L): model.canGiveCandy
        flag 5 (0x20L): model.followerCountString
        flag 6 (0x40L): connectionErrorView
        flag 7 (0x80L): model.sessionArtistName
        flag 8 (0x100L): model.existsNextScheduledSession
        flag 9 (0x200L): model.loadFailure
        flag 10 (0x400L): model.followingStatus
        flag 11 (0x800L): model.inSession
        flag 12 (0x1000L): model.artistIcon
        flag 13 (0x2000L): model.artistBio
        flag 14 (0x4000L): model.scheduledDateText
        flag 15 (0x8000L): model.enablePremiumFollow
        flag 16 (0x10000L): model.artistName
        flag 17 (0x20000L): model
        flag 18 (0x40000L): null
        flag 19 (0x80000L): !model.loadFailure
        flag 20 (0x100000L): model.loadFailure
        flag 21 (0x200000L): model.followingStatus == NOT_FOLLOW
        flag 22 (0x400000L): model.followingStatus != NOT_FOLLOW
        flag 23 (0x800000L): !model.sharable
        flag 24 (0x1000000L): model.sharable
        flag 25 (0x2000000L): !model.existsNextScheduledSession
        flag 26 (0x4000000L): model.existsNextScheduledSession
        flag 27 (0x8000000L): !model.loadFailure
        flag 28 (0x10000000L): model.loadFailure
    flag mapping end*/
}
