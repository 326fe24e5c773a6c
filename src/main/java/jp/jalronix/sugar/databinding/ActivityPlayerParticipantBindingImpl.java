/*
 * Binds the participant player screen's views to a ParticipantPlayerViewModel by observing the
 * model's LiveData values and pushing visibility, enabled state, profiles, data sources and
 * listeners into the views. A change marks a bit in one of two long masks: setModel does so
 * directly, and LiveData changes do so through onFieldChange, and then a rebind is requested.
 * executeBindings takes and clears the masks under the object lock, reads only the values behind
 * the set bits, and applies them in guarded blocks. Several views depend on combined conditions,
 * so some values are read only after an earlier value picks a branch, and that branch is recorded
 * as extra bits in the same masks. Taps on eleven views come back through
 * _internalCallbackOnClick, which forwards each to one model method.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.application.player.LotStatus;
import jp.jalronix.sugar.application.player.ParticipantPlayerStatus;
import jp.jalronix.sugar.application.player.TierThresholdDataSource;
import jp.jalronix.sugar.application.player.WageredCandyDataSource;
import jp.jalronix.sugar.domain.Profile;
import jp.jalronix.sugar.domain.front.artist.Artist;
import jp.jalronix.sugar.domain.player.heart.HeartViewDataStore;
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore;
import jp.jalronix.sugar.domain.player.participant.ThumbnailDataStore;
import jp.jalronix.sugar.generated.callback.OnClickListener;
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality;
import jp.jalronix.sugar.view.player.FooterButtonGuideline;
import jp.jalronix.sugar.view.player.HeaderButtonGuideline;
import jp.jalronix.sugar.view.player.OsushiViewGuideline;
import jp.jalronix.sugar.view.player.ParticipantPlayerViewModel;
import jp.jalronix.sugar.view.player.ReceiveViewGuideline;
import jp.jalronix.sugar.view.player.artistDetail.ArtistDetailView;
import jp.jalronix.sugar.view.player.artistDetail.ArtistDetailViewBindingAdapter;
import jp.jalronix.sugar.view.player.chat.ChatInputView;
import jp.jalronix.sugar.view.player.chat.ChatInputViewBindingAdapter;
import jp.jalronix.sugar.view.player.chat.ChatListGuideline;
import jp.jalronix.sugar.view.player.chat.KeyboardGuideline;
import jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView;
import jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionViewBindingAdapter;
import jp.jalronix.sugar.view.player.heart.HeartView;
import jp.jalronix.sugar.view.player.heart.HeartViewViewBindingAdapter;
import jp.jalronix.sugar.view.player.myInfo.MyInfoView;
import jp.jalronix.sugar.view.player.myInfo.MyInfoViewBindingAdapter;
import jp.jalronix.sugar.view.player.notification.LotStateNotificationParticleView;
import jp.jalronix.sugar.view.player.notification.LotStateNotificationView;
import jp.jalronix.sugar.view.player.ownerInfo.OldStyleOwnerInfoView;
import jp.jalronix.sugar.view.player.ownerInfo.OldStyleOwnerInfoViewBindingAdapter;
import jp.jalronix.sugar.view.player.ownerInfo.TierStyleOwnerInfoView;
import jp.jalronix.sugar.view.player.ownerInfo.TierStyleOwnerInfoViewBindingAdapter;
import jp.jalronix.sugar.view.player.participantList.OsushiView;
import jp.jalronix.sugar.view.player.participantList.OsushiViewBindingAdapter;
import jp.jalronix.sugar.view.player.parts.AdaptImageByScreenAspectImageButton;
import jp.jalronix.sugar.view.player.receive.ModeSwitchableReceiveViewBinding;
import jp.jalronix.sugar.view.player.receive.ModeSwitchableReceiveViewImpl;
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectView;
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewBindingAdapter;
import jp.jalronix.sugar.view.player.setting.QualitySelectButton;
import jp.jalronix.sugar.view.player.setting.QualitySelectButtonBindingAdapter;
import jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView;
import jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallViewBindingAdapter;
import jp.jalronix.sugar.view.player.wager.WagerButton;
import jp.jalronix.sugar.view.player.wager.WagerButtonBindingAdapter;
import jp.jalronix.sugar.view.player.wager.WageredIndicatorView;
import jp.jalronix.sugar.view.player.wager.WageredIndicatorViewBindingAdapter;
import jp.jalronix.sugar.view.player.wager.animations.FlyingCandyAnimationView;
import jp.jalronix.sugar.viewSupport.layoutSupport.ViewAnchor;

/**
 * Implements OnClickListener.Listener so the shared click-listener objects built in the
 * constructor can route every tap back into _internalCallbackOnClick, identified by the number
 * each listener was created with.
 */
public class ActivityPlayerParticipantBindingImpl extends ActivityPlayerParticipantBinding implements OnClickListener.Listener {

    /**
     * Null because this layout binds no included sub-layouts through this class, so mapBindings
     * has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 27–42 of the bindings array for views that carry no bound
     * expressions; slots 0–26 are the expression-bearing views that mapBindings finds by their
     * layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index that the private constructor reads from the
        // bindings array; a mismatch would hand a view the wrong type and fail with a
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.receiveViewGuideline, 27);
        sViewsWithIds.put(R.id.waterMark, 28);
        sViewsWithIds.put(R.id.backgroundForTabletL, 29);
        sViewsWithIds.put(R.id.backgroundForTabletR, 30);
        sViewsWithIds.put(R.id.closingMode, 31);
        sViewsWithIds.put(R.id.footerButtonGuideline, 32);
        sViewsWithIds.put(R.id.footerButtons, 33);
        sViewsWithIds.put(R.id.headerButtonGuideline, 34);
        sViewsWithIds.put(R.id.tierStyleOwnerInfoAnchor, 35);
        sViewsWithIds.put(R.id.wageredIndicatorAnchor, 36);
        sViewsWithIds.put(R.id.chatListGuideline, 37);
        sViewsWithIds.put(R.id.osushiViewGuideline, 38);
        sViewsWithIds.put(R.id.particleView, 39);
        // The flyingCandy view in slot 40 is later handed to the wager button as its animation
        // view, and tierStyleOwnerInfo as its flying target.
        sViewsWithIds.put(R.id.flyingCandy, 40);
        sViewsWithIds.put(R.id.keyboardGuideline, 41);
        sViewsWithIds.put(R.id.storeFragmentView, 42);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second mask holding branch bits 0x1–0x80 that do not fit in mDirtyFlags. In mDirtyFlags,
     * bits 0–23 stand for the observed LiveData slots (slot n is 1<<n), bit 24 (0x1000000) for a
     * new model and bit 25 (0x2000000) for a full invalidation, and higher bits are branch bits.
     * The all-ones start values are overwritten by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback39;
    /**
     * Each callback field is built with a number from 1 to 11, and that number, not the field's
     * name, decides which model method runs in _internalCallbackOnClick; the fields are attached
     * to their views only on a full-invalidation pass.
     */
    @Nullable
    private final View.OnClickListener mCallback43;
    @Nullable
    private final View.OnClickListener mCallback42;
    @Nullable
    private final View.OnClickListener mCallback44;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback38;
    @Nullable
    private final View.OnClickListener mCallback41;
    @Nullable
    private final View.OnClickListener mCallback47;
    @Nullable
    private final View.OnClickListener mCallback48;
    @Nullable
    private final View.OnClickListener mCallback45;
    @Nullable
    private final View.OnClickListener mCallback46;

    /**
     * mapBindings walks the root view and fills a 43-slot array, indices 0–42, using layout tags
     * for slots 0–26 and sViewsWithIds for slots 27–42.
     */
    public ActivityPlayerParticipantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * The 24 passed to the base class is the number of observable slots this binding can register,
     * matching localFieldId 0–23 in onFieldChange; each array slot is then cast to the view type
     * the base constructor expects, in its parameter order.
     */
    private ActivityPlayerParticipantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 24
            , (ArtistDetailView) bindings[24]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (ChatInputView) bindings[22]
            , (RecyclerView) bindings[11]
            , (ChatListGuideline) bindings[37]
            , (ImageButton) bindings[18]
            , (FragmentContainerView) bindings[31]
            , (FrameLayout) bindings[2]
            , (Button) bindings[15]
            , (ParticipantPlayerDevicePermissionView) bindings[26]
            , (FlyingCandyAnimationView) bindings[40]
            , (Button) bindings[13]
            , (FooterButtonGuideline) bindings[32]
            , (LinearLayout) bindings[33]
            , (HeaderButtonGuideline) bindings[34]
            , (LinearLayout) bindings[14]
            , (HeartView) bindings[21]
            , (PlayerIncomingCallView) bindings[25]
            , (KeyboardGuideline) bindings[41]
            , (LotStateNotificationView) bindings[20]
            , (PlayerModeSelectView) bindings[23]
            , (MyInfoView) bindings[7]
            , (OldStyleOwnerInfoView) bindings[8]
            , (AdaptImageByScreenAspectImageButton) bindings[5]
            , (AdaptImageByScreenAspectImageButton) bindings[4]
            , (OsushiView) bindings[19]
            , (OsushiViewGuideline) bindings[38]
            , (LotStateNotificationParticleView) bindings[39]
            , (ModeSwitchableReceiveViewImpl) bindings[1]
            , (ReceiveViewGuideline) bindings[27]
            , (ImageButton) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (AdaptImageByScreenAspectImageButton) bindings[6]
            , (QualitySelectButton) bindings[17]
            , (FragmentContainerView) bindings[42]
            , (TierStyleOwnerInfoView) bindings[9]
            , (ViewAnchor) bindings[35]
            , (View) bindings[12]
            , (WagerButton) bindings[3]
            , (WageredIndicatorView) bindings[10]
            , (ViewAnchor) bindings[36]
            , (ImageView) bindings[28]
            );
        // The layout tags only let mapBindings locate these views; clearing them leaves the views
        // without binding tags once they have been found.
        this.artistDetail.setTag(null);
        this.chatInput.setTag(null);
        this.chatList.setTag(null);
        this.close.setTag(null);
        this.closingModeContainer.setTag(null);
        this.declineCurrentLottingButton.setTag(null);
        this.devicePermission.setTag(null);
        this.followButton.setTag(null);
        this.headerButtons.setTag(null);
        this.heartView.setTag(null);
        this.incomingCall.setTag(null);
        this.lotStatus.setTag(null);
        this.modeSelect.setTag(null);
        this.myInfo.setTag(null);
        this.oldStyleOwnerInfo.setTag(null);
        this.openChat.setTag(null);
        this.openStore.setTag(null);
        this.osushi.setTag(null);
        this.receiveView.setTag(null);
        this.reload.setTag(null);
        this.root.setTag(null);
        this.sendHeart.setTag(null);
        this.setting.setTag(null);
        this.tierStyleOwnerInfo.setTag(null);
        this.toggleViews.setTag(null);
        this.wagerButton.setTag(null);
        this.wageredIndicator.setTag(null);
        // Associates this binding object with the root view so the binding can be looked up again
        // from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        // Numbers to handlers: 1 openStore, 2 openChat, 3 myInfo, 4 oldStyleOwnerInfo, 5
        // tierStyleOwnerInfo, 6 toggleViews, 7 followButton, 8 declineCurrentLottingButton, 9
        // reload, 10 setting, 11 close, as wired in executeBindings.
        mCallback43 = new OnClickListener(this, 6);
        mCallback42 = new OnClickListener(this, 5);
        mCallback44 = new OnClickListener(this, 7);
        mCallback40 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 4);
        mCallback47 = new OnClickListener(this, 10);
        mCallback48 = new OnClickListener(this, 11);
        mCallback45 = new OnClickListener(this, 8);
        mCallback46 = new OnClickListener(this, 9);
        // Runs last so the click-listener fields are already assigned when the first pass attaches
        // them to their views.
        invalidateAll();
    }

    /**
     * Sets only bit 25 and clears the branch mask, dropping any pending bits. Every top-level
     * guard in executeBindings includes 0x2000000 (the 0x3… masks), so this one bit forces a full
     * pass, and the block guarded by 0x2000000 alone, which attaches click listeners, runs only
     * after this call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
                mDirtyFlags_1 = 0L;
        }
        requestRebind();
    }

    /**
     * Reports pending work when either mask still holds any bit; both are read under the same lock
     * that executeBindings and the change handlers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 27 is accepted, the same id setModel reports through notifyPropertyChanged;
     * any other id returns false so the caller knows this layout has no such variable. A non-model
     * object under id 27 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((ParticipantPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then marks bit 24 under the lock. Every model-dependent guard
     * includes 0x1000000, so a new model re-reads all values, re-registers every LiveData slot
     * (dropping observers on the old model's LiveData) and re-fetches the view listeners. Click
     * listeners are not re-attached, because they read mModel at tap time.
     */
    @Override
    public void setModel(@Nullable ParticipantPlayerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and each
     * cast matches the LiveData type registered in that slot. Returning true asks for a rebind; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCanJoinWager(((LiveData<Boolean>) object), fieldId);
            case 1 :
                return onChangeModelShowModeSelect(((LiveData<Boolean>) object), fieldId);
            case 2 :
                return onChangeModelHideChats(((LiveData<Boolean>) object), fieldId);
            case 3 :
                return onChangeModelHlsQuality(((LiveData<HttpLiveStreamingQuality>) object), fieldId);
            case 4 :
                return onChangeModelShowArtistDetail(((LiveData<Boolean>) object), fieldId);
            case 5 :
                return onChangeModelOwner(((LiveData<Profile>) object), fieldId);
            case 6 :
                return onChangeModelClosingMode(((LiveData<Boolean>) object), fieldId);
            case 7 :
                return onChangeModelDisconnected(((LiveData<Boolean>) object), fieldId);
            case 8 :
                return onChangeModelMyself(((LiveData<Profile>) object), fieldId);
            case 9 :
                return onChangeModelShowCallingView(((MutableLiveData<Boolean>) object), fieldId);
            case 10 :
                return onChangeModelIsGuestWatch(((LiveData<Boolean>) object), fieldId);
            case 11 :
                return onChangeModelWageredSession(((LiveData<Boolean>) object), fieldId);
            case 12 :
                return onChangeModelParticipantListViewDataStore(((LiveData<ParticipantListViewDataStore>) object), fieldId);
            case 13 :
                return onChangeModelThumbnailDataStore(((LiveData<ThumbnailDataStore>) object), fieldId);
            case 14 :
                return onChangeModelProcessFollowing(((LiveData<Boolean>) object), fieldId);
            case 15 :
                return onChangeModelShowDeclineCurrentLotting(((LiveData<Boolean>) object), fieldId);
            case 16 :
                return onChangeModelHeartViewDataStore(((LiveData<HeartViewDataStore>) object), fieldId);
            case 17 :
                return onChangeModelShowDevicePermission(((MutableLiveData<Boolean>) object), fieldId);
            case 18 :
                return onChangeModelWageredCandyDataSource(((LiveData<WageredCandyDataSource>) object), fieldId);
            case 19 :
                return onChangeModelTierThresholdDataSource(((LiveData<TierThresholdDataSource>) object), fieldId);
            case 20 :
                return onChangeModelPlayerStatus(((LiveData<ParticipantPlayerStatus>) object), fieldId);
            case 21 :
                return onChangeModelArtist(((LiveData<Artist>) object), fieldId);
            case 22 :
                return onChangeModelShowChatInput(((LiveData<Boolean>) object), fieldId);
            case 23 :
                return onChangeModelLotStatus(((LiveData<LotStatus>) object), fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, marks the bit; other ids return false and cause
     * no rebind. Because the bit is OR-ed in, several changes before the next pass merge into one
     * rebind. Slot 0 feeds both the owner-info visibilities and the wager-control visibility.
     */
    private boolean onChangeModelCanJoinWager(LiveData<Boolean> ModelCanJoinWager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as every handler below: slot n sets bit 1<<n, so slot 1 sets 0x2 and slot 9 sets
     * 0x200. This bit drives only the mode-select visibility.
     */
    private boolean onChangeModelShowModeSelect(LiveData<Boolean> ModelShowModeSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 feeds the chat list, the wager controls, the heart, lot-status, openChat and
     * sendHeart visibilities, and the osushi visibility, so one change here can touch many views.
     */
    private boolean onChangeModelHideChats(LiveData<Boolean> ModelHideChats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The quality value goes to the setting button through QualitySelectButtonBindingAdapter.
     */
    private boolean onChangeModelHlsQuality(LiveData<HttpLiveStreamingQuality> ModelHlsQuality, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowArtistDetail(LiveData<Boolean> ModelShowArtistDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The owner profile is sent to four views at once: artist detail, incoming call and both
     * owner-info views.
     */
    private boolean onChangeModelOwner(LiveData<Profile> ModelOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 drives the closing-mode container and toggleViews visibilities, and the osushi
     * visibility when neither hideChats nor showCallingView is true.
     */
    private boolean onChangeModelClosingMode(LiveData<Boolean> ModelClosingMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets the enabled state of the heart view and sendHeart, and together with
     * processFollowing decides whether openChat is enabled.
     */
    private boolean onChangeModelDisconnected(LiveData<Boolean> ModelDisconnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMyself(LiveData<Profile> ModelMyself, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 drives the header, incoming-call and myInfo visibilities, and also takes part in the
     * owner-info, heart-group and osushi visibility expressions.
     */
    private boolean onChangeModelShowCallingView(MutableLiveData<Boolean> ModelShowCallingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 only toggles the follow button between VISIBLE and GONE.
     */
    private boolean onChangeModelIsGuestWatch(LiveData<Boolean> ModelIsGuestWatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWageredSession(LiveData<Boolean> ModelWageredSession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelParticipantListViewDataStore(LiveData<ParticipantListViewDataStore> ModelParticipantListViewDataStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelThumbnailDataStore(LiveData<ThumbnailDataStore> ModelThumbnailDataStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets the enabled state of followButton and myInfo, and feeds openChatEnabled.
     */
    private boolean onChangeModelProcessFollowing(LiveData<Boolean> ModelProcessFollowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 only drives the decline-current-lotting button visibility.
     */
    private boolean onChangeModelShowDeclineCurrentLotting(LiveData<Boolean> ModelShowDeclineCurrentLotting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeartViewDataStore(LiveData<HeartViewDataStore> ModelHeartViewDataStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The model exposes this value as MutableLiveData, and the cast in onFieldChange uses that
     * type to match.
     */
    private boolean onChangeModelShowDevicePermission(MutableLiveData<Boolean> ModelShowDevicePermission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 feeds the same data source to the tier owner info, the wager button and the wagered
     * indicator.
     */
    private boolean onChangeModelWageredCandyDataSource(LiveData<WageredCandyDataSource> ModelWageredCandyDataSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTierThresholdDataSource(LiveData<TierThresholdDataSource> ModelTierThresholdDataSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sends the player status to the device-permission view, the mode selector, myInfo and
     * the receive view layout.
     */
    private boolean onChangeModelPlayerStatus(LiveData<ParticipantPlayerStatus> ModelPlayerStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArtist(LiveData<Artist> ModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowChatInput(LiveData<Boolean> ModelShowChatInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 decides whether openStore and the wager button are enabled (only when the status is
     * WAIT) and passes the status to the osushi view.
     */
    private boolean onChangeModelLotStatus(LiveData<LotStatus> ModelLotStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in four phases: it reads each dirty LiveData and re-registers its observer, computes
     * simple visibilities and records branch bits; it then reads values that only some branches
     * need; it combines those values; and it finally applies results in guarded blocks. Taking and
     * zeroing the masks under the lock means any change arriving mid-pass sets fresh bits for the
     * next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The model is read once into a local so that a setModel on another thread cannot swap it
        // mid-pass. With a null model every LiveData is null, safeUnbox turns each missing Boolean
        // into false, and each slot is registered with null, which drops its earlier observer.
        ParticipantPlayerViewModel model = mModel;
        Boolean modelClosingModeGetValue = null;
        LiveData<Boolean> modelClosingMode = null;
        Boolean modelShowCallingViewGetValue = null;
        LiveData<Boolean> modelProcessFollowing = null;
        Boolean modelProcessFollowingGetValue = null;
        TierThresholdDataSource modelTierThresholdDataSourceGetValue = null;
        HttpLiveStreamingQuality modelHlsQualityGetValue = null;
        // Integer locals start at 0, which is View.VISIBLE, but each one is applied only under the
        // same guard that computes it, so the default is never pushed to a view.
        int modelShowModeSelectViewVISIBLEViewGONE = 0;
        ChatInputView.Listener modelChatInputViewListener = null;
        ArtistDetailView.Listener modelArtistDetailViewListener = null;
        int modelClosingModeViewVISIBLEViewINVISIBLE = 0;
        int modelShowCallingViewViewVISIBLEViewGONE = 0;
        int modelIsGuestWatchViewVISIBLEViewGONE = 0;
        ParticipantListViewDataStore modelParticipantListViewDataStoreGetValue = null;
        int modelShowDeclineCurrentLottingViewVISIBLEViewGONE = 0;
        LotStatus modelLotStatusGetValue = null;
        PlayerIncomingCallView.Listener modelCallingViewListener = null;
        int modelClosingModeViewGONEViewVISIBLE = 0;
        int modelHideChatsViewGONEViewVISIBLE = 0;
        HeartView.Listener modelHeartViewListener = null;
        PlayerModeSelectView.Listener modelPlayerModeSelectViewListener = null;
        boolean modelHideChatsGetValueNot = false;
        int modelShowDevicePermissionViewVISIBLEViewGONE = 0;
        Artist modelArtistGetValue = null;
        boolean safeUnboxModelHideChats = false;
        ParticipantPlayerDevicePermissionView.Listener modelDevicePermissionListener = null;
        ThumbnailDataStore modelThumbnailDataStoreGetValue = null;
        int modelShowArtistDetailViewVISIBLEViewINVISIBLE = 0;
        Boolean modelWageredSessionGetValue = null;
        HeartViewDataStore modelHeartViewDataStoreGetValue = null;
        int modelShowChatInputViewVISIBLEViewINVISIBLE = 0;
        MutableLiveData<Boolean> modelShowCallingView = null;
        boolean safeUnboxModelShowCallingView = false;
        WagerButton.Listener modelWagerButtonListener = null;
        boolean modelProcessFollowingGetValueNot = false;
        boolean safeUnboxModelClosingMode = false;
        Profile modelOwnerGetValue = null;
        ParticipantPlayerStatus modelPlayerStatusGetValue = null;
        int modelShowCallingViewViewINVISIBLEViewVISIBLE = 0;
        boolean modelDisconnectedGetValueNot = false;
        Profile modelMyselfGetValue = null;
        boolean modelLotStatusGetValueEqualsWAIT = false;
        WageredCandyDataSource modelWageredCandyDataSourceGetValue = null;
        LiveData<Boolean> modelCanJoinWager = null;
        Boolean modelCanJoinWagerGetValue = null;
        boolean safeUnboxModelCanJoinWager = false;
        int wagerControlsVisibility = 0;
        boolean hideChatsOrShowCallingView = false;
        int hideChatsOrShowCallingViewViewINVISIBLEViewVISIBLE = 0;
        boolean openChatEnabled = false;
        boolean modelCanJoinWagerGetValueNot = false;
        int tierStyleOwnerInfoVisibility = 0;
        int oldStyleOwnerInfoVisibility = 0;
        int osushiVisibility = 0;

        // 0x3ffffff covers bits 0–25, that is any observed slot, a new model or a full
        // invalidation; branch bits alone do not enter this phase.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            // Listener getters run only for a new model or a full invalidation; they are plain
            // properties with no observer, so a listener replaced inside the same model is not
            // seen until one of those happens.
            if ((dirtyFlags & 0x3000000L) != 0) {
                if (model != null) {
                    // read model.callingViewListener
                    modelCallingViewListener = model.getCallingViewListener();
                    // read model.devicePermissionListener
                    modelDevicePermissionListener = model.getDevicePermissionListener();
                    // read model.chatInputViewListener
                    modelChatInputViewListener = model.getChatInputViewListener();
                    // read model.wagerButtonListener
                    modelWagerButtonListener = model.getWagerButtonListener();
                    // read model.artistDetailViewListener
                    modelArtistDetailViewListener = model.getArtistDetailViewListener();
                    // read model.heartViewListener
                    modelHeartViewListener = model.getHeartViewListener();
                    // read model.playerModeSelectViewListener
                    modelPlayerModeSelectViewListener = model.getPlayerModeSelectViewListener();
                }
            }
            // Records which side the mode-select condition took in the second mask (0x20 for true,
            // 0x10 for false) before turning it into VISIBLE or GONE.
            if ((dirtyFlags & 0x3000002L) != 0) {
                LiveData<Boolean> modelShowModeSelect = null;
                if (model != null) {
                    // read model.showModeSelect
                    modelShowModeSelect = model.getShowModeSelect();
                }
                // The slot number here must equal case 1 in onFieldChange, or changes would be
                // routed to the wrong handler or ignored.
                updateLiveDataRegistration(1, modelShowModeSelect);
                // read model.showModeSelect.getValue()
                boolean safeUnboxModelShowModeSelect = ViewDataBinding.safeUnbox(modelShowModeSelect != null ? modelShowModeSelect.getValue() : null);

                if((dirtyFlags & 0x3000002L) != 0) {
                    if(safeUnboxModelShowModeSelect) {
                            dirtyFlags_1 |= 0x20L;
                    }
                    else {
                            dirtyFlags_1 |= 0x10L;
                    }
                }

                // read model.showModeSelect.getValue() ? VISIBLE : GONE
                modelShowModeSelectViewVISIBLEViewGONE = ((safeUnboxModelShowModeSelect) ? (View.VISIBLE) : (View.GONE));
            }
            // The guard also includes the canJoinWager (0x1), closingMode (0x40) and
            // showCallingView (0x200) bits because the combined expressions below read hideChats
            // whenever those change. For example, a canJoinWager change alone still needs
            // hideChats to decide the wager-control visibility.
            if ((dirtyFlags & 0x3000245L) != 0) {
                LiveData<Boolean> modelHideChats = null;
                if (model != null) {
                    // read model.hideChats
                    modelHideChats = model.getHideChats();
                }
                updateLiveDataRegistration(2, modelHideChats);
                // read model.hideChats.getValue()
                safeUnboxModelHideChats = ViewDataBinding.safeUnbox(modelHideChats != null ? modelHideChats.getValue() : null);

                if((dirtyFlags & 0x3000004L) != 0) {
                    if(safeUnboxModelHideChats) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // The false branch bit 0x4000000000000L later triggers reading showCallingView,
                // since a true hideChats already settles the hideChats-or-calling expression as
                // true.
                if((dirtyFlags & 0x3000244L) != 0) {
                    if(safeUnboxModelHideChats) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }

                if ((dirtyFlags & 0x3000004L) != 0) {
                    // read model.hideChats.getValue() ? GONE : VISIBLE
                    modelHideChatsViewGONEViewVISIBLE = ((safeUnboxModelHideChats) ? (View.GONE) : (View.VISIBLE));
                }
                // When hideChats is false, bit 0x800000000000L asks for canJoinWager to be read
                // later. When it is true, canJoinWager is skipped: hideChats=true gives
                // modelHideChatsGetValueNot=false, so the wager controls become INVISIBLE without
                // reading canJoinWager.
                if ((dirtyFlags & 0x3000005L) != 0) {
                    // read !model.hideChats.getValue()
                    modelHideChatsGetValueNot = !safeUnboxModelHideChats;

                    if(modelHideChatsGetValueNot) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
            }
            // A missing LiveData or unset value leaves the quality null, and that null is passed
            // on to the setting button's adapter.
            if ((dirtyFlags & 0x3000008L) != 0) {
                LiveData<HttpLiveStreamingQuality> modelHlsQuality = null;
                if (model != null) {
                    // read model.hlsQuality
                    modelHlsQuality = model.getHlsQuality();
                }
                updateLiveDataRegistration(3, modelHlsQuality);
                if (modelHlsQuality != null) {
                    // read model.hlsQuality.getValue()
                    modelHlsQualityGetValue = modelHlsQuality.getValue();
                }
            }
            // The artist detail uses INVISIBLE rather than GONE when hidden, so it keeps its
            // layout space.
            if ((dirtyFlags & 0x3000010L) != 0) {
                LiveData<Boolean> modelShowArtistDetail = null;
                if (model != null) {
                    // read model.showArtistDetail
                    modelShowArtistDetail = model.getShowArtistDetail();
                }
                updateLiveDataRegistration(4, modelShowArtistDetail);
                // read model.showArtistDetail.getValue()
                boolean safeUnboxModelShowArtistDetail = ViewDataBinding.safeUnbox(modelShowArtistDetail != null ? modelShowArtistDetail.getValue() : null);

                if((dirtyFlags & 0x3000010L) != 0) {
                    if(safeUnboxModelShowArtistDetail) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }

                // read model.showArtistDetail.getValue() ? VISIBLE : INVISIBLE
                modelShowArtistDetailViewVISIBLEViewINVISIBLE = ((safeUnboxModelShowArtistDetail) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // The owner profile may be null when the LiveData has no value yet, and that null is
            // passed to all four profile setters.
            if ((dirtyFlags & 0x3000020L) != 0) {
                LiveData<Profile> modelOwner = null;
                if (model != null) {
                    // read model.owner
                    modelOwner = model.getOwner();
                }
                updateLiveDataRegistration(5, modelOwner);
                if (modelOwner != null) {
                    // read model.owner.getValue()
                    modelOwnerGetValue = modelOwner.getValue();
                }
            }
            // The closingMode LiveData is kept in the outer local because a later block may
            // re-read it for the osushi visibility. The two visibilities are opposite:
            // closingMode=true gives the container VISIBLE and toggleViews GONE.
            if ((dirtyFlags & 0x3000040L) != 0) {
                if (model != null) {
                    // read model.closingMode
                    modelClosingMode = model.getClosingMode();
                }
                updateLiveDataRegistration(6, modelClosingMode);
                if (modelClosingMode != null) {
                    // read model.closingMode.getValue()
                    modelClosingModeGetValue = modelClosingMode.getValue();
                }
                safeUnboxModelClosingMode = ViewDataBinding.safeUnbox(modelClosingModeGetValue);

                if((dirtyFlags & 0x3000040L) != 0) {
                    if(safeUnboxModelClosingMode) {
                            dirtyFlags |= 0x880000000L;
                    }
                    else {
                            dirtyFlags |= 0x440000000L;
                    }
                }

                // read model.closingMode.getValue() ? GONE : VISIBLE
                modelClosingModeViewGONEViewVISIBLE = ((safeUnboxModelClosingMode) ? (View.GONE) : (View.VISIBLE));
                // read model.closingMode.getValue() ? VISIBLE : INVISIBLE
                modelClosingModeViewVISIBLEViewINVISIBLE = ((safeUnboxModelClosingMode) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // Also guarded by the processFollowing bit 0x4000, because openChatEnabled combines
            // both values. The branch bit 0x2 in the second mask marks "not disconnected", which
            // later causes processFollowing to be read.
            if ((dirtyFlags & 0x3004080L) != 0) {
                LiveData<Boolean> modelDisconnected = null;
                if (model != null) {
                    // read model.disconnected
                    modelDisconnected = model.getDisconnected();
                }
                updateLiveDataRegistration(7, modelDisconnected);
                // read !model.disconnected.getValue()
                modelDisconnectedGetValueNot = !ViewDataBinding.safeUnbox(modelDisconnected != null ? modelDisconnected.getValue() : null);

                if((dirtyFlags & 0x3004080L) != 0) {
                    if(modelDisconnectedGetValueNot) {
                            dirtyFlags_1 |= 0x2L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1L;
                    }
                }
            }
            // The profile of the current user goes to myInfo and to the osushi view.
            if ((dirtyFlags & 0x3000100L) != 0) {
                LiveData<Profile> modelMyself = null;
                if (model != null) {
                    // read model.myself
                    modelMyself = model.getMyself();
                }
                updateLiveDataRegistration(8, modelMyself);
                if (modelMyself != null) {
                    // read model.myself.getValue()
                    modelMyselfGetValue = modelMyself.getValue();
                }
            }
            // Also guarded by the canJoinWager bit 0x1 because the owner-info visibilities combine
            // the two values; the Boolean is kept in an outer local so later reads can fall back
            // to it.
            if ((dirtyFlags & 0x3000201L) != 0) {
                if (model != null) {
                    // read model.showCallingView
                    modelShowCallingView = model.getShowCallingView();
                }
                updateLiveDataRegistration(9, modelShowCallingView);
                if (modelShowCallingView != null) {
                    // read model.showCallingView.getValue()
                    modelShowCallingViewGetValue = modelShowCallingView.getValue();
                }
                safeUnboxModelShowCallingView = ViewDataBinding.safeUnbox(modelShowCallingViewGetValue);

                // Each branch sets two bits at once, one per visibility expression built from
                // showCallingView just below.
                if((dirtyFlags & 0x3000200L) != 0) {
                    if(safeUnboxModelShowCallingView) {
                            dirtyFlags |= 0xa0000000000L;
                    }
                    else {
                            dirtyFlags |= 0x50000000000L;
                    }
                }
                // The false branch sets 0x10000000000000L and 0x400000000000000L, which later
                // cause canJoinWager to be read for the owner-info visibilities; a true value
                // makes that read unnecessary.
                if((dirtyFlags & 0x3000201L) != 0) {
                    if(safeUnboxModelShowCallingView) {
                            dirtyFlags |= 0x820000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x410000000000000L;
                    }
                }

                // The two visibilities are opposite: showCallingView=true gives the incoming-call
                // view VISIBLE and the header buttons and myInfo INVISIBLE, while false gives the
                // incoming-call view GONE and the other two VISIBLE.
                if ((dirtyFlags & 0x3000200L) != 0) {
                    // read model.showCallingView.getValue() ? VISIBLE : GONE
                    modelShowCallingViewViewVISIBLEViewGONE = ((safeUnboxModelShowCallingView) ? (View.VISIBLE) : (View.GONE));
                    // read model.showCallingView.getValue() ? INVISIBLE : VISIBLE
                    modelShowCallingViewViewINVISIBLEViewVISIBLE = ((safeUnboxModelShowCallingView) ? (View.INVISIBLE) : (View.VISIBLE));
                }
            }
            // safeUnbox makes an unset value false, so the follow button stays GONE until
            // isGuestWatch is actually true.
            if ((dirtyFlags & 0x3000400L) != 0) {
                LiveData<Boolean> modelIsGuestWatch = null;
                if (model != null) {
                    // read model.isGuestWatch
                    modelIsGuestWatch = model.isGuestWatch();
                }
                updateLiveDataRegistration(10, modelIsGuestWatch);
                // read model.isGuestWatch.getValue()
                boolean safeUnboxModelIsGuestWatch = ViewDataBinding.safeUnbox(modelIsGuestWatch != null ? modelIsGuestWatch.getValue() : null);

                if((dirtyFlags & 0x3000400L) != 0) {
                    if(safeUnboxModelIsGuestWatch) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }

                // read model.isGuestWatch.getValue() ? VISIBLE : GONE
                modelIsGuestWatchViewVISIBLEViewGONE = ((safeUnboxModelIsGuestWatch) ? (View.VISIBLE) : (View.GONE));
            }
            // The Boolean is passed on as is, and may be null, to
            // OsushiViewBindingAdapter.setEnableWager.
            if ((dirtyFlags & 0x3000800L) != 0) {
                LiveData<Boolean> modelWageredSession = null;
                if (model != null) {
                    // read model.wageredSession
                    modelWageredSession = model.getWageredSession();
                }
                updateLiveDataRegistration(11, modelWageredSession);
                if (modelWageredSession != null) {
                    // read model.wageredSession.getValue()
                    modelWageredSessionGetValue = modelWageredSession.getValue();
                }
            }
            // The participant list data store for the osushi view; null when there is no model or
            // no value.
            if ((dirtyFlags & 0x3001000L) != 0) {
                LiveData<ParticipantListViewDataStore> modelParticipantListViewDataStore = null;
                if (model != null) {
                    // read model.participantListViewDataStore
                    modelParticipantListViewDataStore = model.getParticipantListViewDataStore();
                }
                updateLiveDataRegistration(12, modelParticipantListViewDataStore);
                if (modelParticipantListViewDataStore != null) {
                    // read model.participantListViewDataStore.getValue()
                    modelParticipantListViewDataStoreGetValue = modelParticipantListViewDataStore.getValue();
                }
            }
            // The thumbnail data store for the osushi view; it is re-read only when its own slot,
            // the model or a full invalidation changes.
            if ((dirtyFlags & 0x3002000L) != 0) {
                LiveData<ThumbnailDataStore> modelThumbnailDataStore = null;
                if (model != null) {
                    // read model.thumbnailDataStore
                    modelThumbnailDataStore = model.getThumbnailDataStore();
                }
                updateLiveDataRegistration(13, modelThumbnailDataStore);
                if (modelThumbnailDataStore != null) {
                    // read model.thumbnailDataStore.getValue()
                    modelThumbnailDataStoreGetValue = modelThumbnailDataStore.getValue();
                }
            }
            // Read here only when processFollowing's own bit is dirty; otherwise it may still be
            // read in the second phase when openChatEnabled needs it.
            if ((dirtyFlags & 0x3004000L) != 0) {
                if (model != null) {
                    // read model.processFollowing
                    modelProcessFollowing = model.getProcessFollowing();
                }
                updateLiveDataRegistration(14, modelProcessFollowing);
                if (modelProcessFollowing != null) {
                    // read model.processFollowing.getValue()
                    modelProcessFollowingGetValue = modelProcessFollowing.getValue();
                }
                // read !model.processFollowing.getValue()
                modelProcessFollowingGetValueNot = !ViewDataBinding.safeUnbox(modelProcessFollowingGetValue);
            }
            // The decline button uses GONE when hidden, so it frees its layout space.
            if ((dirtyFlags & 0x3008000L) != 0) {
                LiveData<Boolean> modelShowDeclineCurrentLotting = null;
                if (model != null) {
                    // read model.showDeclineCurrentLotting
                    modelShowDeclineCurrentLotting = model.getShowDeclineCurrentLotting();
                }
                updateLiveDataRegistration(15, modelShowDeclineCurrentLotting);
                // read model.showDeclineCurrentLotting.getValue()
                boolean safeUnboxModelShowDeclineCurrentLotting = ViewDataBinding.safeUnbox(modelShowDeclineCurrentLotting != null ? modelShowDeclineCurrentLotting.getValue() : null);

                if((dirtyFlags & 0x3008000L) != 0) {
                    if(safeUnboxModelShowDeclineCurrentLotting) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }

                // read model.showDeclineCurrentLotting.getValue() ? VISIBLE : GONE
                modelShowDeclineCurrentLottingViewVISIBLEViewGONE = ((safeUnboxModelShowDeclineCurrentLotting) ? (View.VISIBLE) : (View.GONE));
            }
            // The heart data store is passed to the heart view's adapter unchanged.
            if ((dirtyFlags & 0x3010000L) != 0) {
                LiveData<HeartViewDataStore> modelHeartViewDataStore = null;
                if (model != null) {
                    // read model.heartViewDataStore
                    modelHeartViewDataStore = model.getHeartViewDataStore();
                }
                updateLiveDataRegistration(16, modelHeartViewDataStore);
                if (modelHeartViewDataStore != null) {
                    // read model.heartViewDataStore.getValue()
                    modelHeartViewDataStoreGetValue = modelHeartViewDataStore.getValue();
                }
            }
            // With no model or no value, safeUnbox yields false and the device-permission view is
            // GONE.
            if ((dirtyFlags & 0x3020000L) != 0) {
                MutableLiveData<Boolean> modelShowDevicePermission = null;
                if (model != null) {
                    // read model.showDevicePermission
                    modelShowDevicePermission = model.getShowDevicePermission();
                }
                updateLiveDataRegistration(17, modelShowDevicePermission);
                // read model.showDevicePermission.getValue()
                boolean safeUnboxModelShowDevicePermission = ViewDataBinding.safeUnbox(modelShowDevicePermission != null ? modelShowDevicePermission.getValue() : null);

                if((dirtyFlags & 0x3020000L) != 0) {
                    if(safeUnboxModelShowDevicePermission) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }

                // read model.showDevicePermission.getValue() ? VISIBLE : GONE
                modelShowDevicePermissionViewVISIBLEViewGONE = ((safeUnboxModelShowDevicePermission) ? (View.VISIBLE) : (View.GONE));
            }
            // One data source value is read here and fanned out to three views in the apply phase.
            if ((dirtyFlags & 0x3040000L) != 0) {
                LiveData<WageredCandyDataSource> modelWageredCandyDataSource = null;
                if (model != null) {
                    // read model.wageredCandyDataSource
                    modelWageredCandyDataSource = model.getWageredCandyDataSource();
                }
                updateLiveDataRegistration(18, modelWageredCandyDataSource);
                if (modelWageredCandyDataSource != null) {
                    // read model.wageredCandyDataSource.getValue()
                    modelWageredCandyDataSourceGetValue = modelWageredCandyDataSource.getValue();
                }
            }
            // The tier threshold source goes only to the tier-style owner info.
            if ((dirtyFlags & 0x3080000L) != 0) {
                LiveData<TierThresholdDataSource> modelTierThresholdDataSource = null;
                if (model != null) {
                    // read model.tierThresholdDataSource
                    modelTierThresholdDataSource = model.getTierThresholdDataSource();
                }
                updateLiveDataRegistration(19, modelTierThresholdDataSource);
                if (modelTierThresholdDataSource != null) {
                    // read model.tierThresholdDataSource.getValue()
                    modelTierThresholdDataSourceGetValue = modelTierThresholdDataSource.getValue();
                }
            }
            // The player status is read once here and sent to four views in the apply phase.
            if ((dirtyFlags & 0x3100000L) != 0) {
                LiveData<ParticipantPlayerStatus> modelPlayerStatus = null;
                if (model != null) {
                    // read model.playerStatus
                    modelPlayerStatus = model.getPlayerStatus();
                }
                updateLiveDataRegistration(20, modelPlayerStatus);
                if (modelPlayerStatus != null) {
                    // read model.playerStatus.getValue()
                    modelPlayerStatusGetValue = modelPlayerStatus.getValue();
                }
            }
            // The artist profile goes to the artist detail view.
            if ((dirtyFlags & 0x3200000L) != 0) {
                LiveData<Artist> modelArtist = null;
                if (model != null) {
                    // read model.artist
                    modelArtist = model.getArtist();
                }
                updateLiveDataRegistration(21, modelArtist);
                if (modelArtist != null) {
                    // read model.artist.getValue()
                    modelArtistGetValue = modelArtist.getValue();
                }
            }
            // Chat input uses INVISIBLE when hidden, so it keeps its layout space.
            if ((dirtyFlags & 0x3400000L) != 0) {
                LiveData<Boolean> modelShowChatInput = null;
                if (model != null) {
                    // read model.showChatInput
                    modelShowChatInput = model.getShowChatInput();
                }
                updateLiveDataRegistration(22, modelShowChatInput);
                // read model.showChatInput.getValue()
                boolean safeUnboxModelShowChatInput = ViewDataBinding.safeUnbox(modelShowChatInput != null ? modelShowChatInput.getValue() : null);

                if((dirtyFlags & 0x3400000L) != 0) {
                    if(safeUnboxModelShowChatInput) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read model.showChatInput.getValue() ? VISIBLE : INVISIBLE
                modelShowChatInputViewVISIBLEViewINVISIBLE = ((safeUnboxModelShowChatInput) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // The comparison is a reference check against the enum constant, so a null status
            // gives false. For example, with any status other than WAIT, openStore and the wager
            // button are disabled.
            if ((dirtyFlags & 0x3800000L) != 0) {
                LiveData<LotStatus> modelLotStatus = null;
                if (model != null) {
                    // read model.lotStatus
                    modelLotStatus = model.getLotStatus();
                }
                updateLiveDataRegistration(23, modelLotStatus);
                if (modelLotStatus != null) {
                    // read model.lotStatus.getValue()
                    modelLotStatusGetValue = modelLotStatus.getValue();
                }
                // read model.lotStatus.getValue() == LotStatus.WAIT
                modelLotStatusGetValueEqualsWAIT = (modelLotStatusGetValue == LotStatus.WAIT);

                if((dirtyFlags & 0x3800000L) != 0) {
                    if(modelLotStatusGetValueEqualsWAIT) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
            }
        }
        // values read only when the earlier results call for them
        if ((dirtyFlags & 0x800000000000L) != 0) {
            // This block runs only when the branch bit for "hideChats is false" was set above, so
            // canJoinWager is read only when the wager controls might show.
            if (model != null) {
                // read model.canJoinWager
                modelCanJoinWager = model.getCanJoinWager();
            }
            // Re-registering slot 0 here keeps canJoinWager observed, so onChangeModelCanJoinWager
            // will still fire for later changes.
            updateLiveDataRegistration(0, modelCanJoinWager);
            if (modelCanJoinWager != null) {
                // read model.canJoinWager.getValue()
                modelCanJoinWagerGetValue = modelCanJoinWager.getValue();
            }
            safeUnboxModelCanJoinWager = ViewDataBinding.safeUnbox(modelCanJoinWagerGetValue);
        }
        // Runs when hideChats was false, because the hideChats-or-calling expression then depends
        // on showCallingView. With no model it falls back to the Boolean read in the first phase,
        // null if that block did not run.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            if (model != null) {
                // read model.showCallingView
                modelShowCallingView = model.getShowCallingView();
            }
            updateLiveDataRegistration(9, modelShowCallingView);
            // read model.showCallingView.getValue()
            safeUnboxModelShowCallingView = ViewDataBinding.safeUnbox(modelShowCallingView != null ? modelShowCallingView.getValue() : modelShowCallingViewGetValue);

            if((dirtyFlags & 0x3000200L) != 0) {
                if(safeUnboxModelShowCallingView) {
                        dirtyFlags |= 0xa0000000000L;
                }
                else {
                        dirtyFlags |= 0x50000000000L;
                }
            }
            if((dirtyFlags & 0x3000201L) != 0) {
                if(safeUnboxModelShowCallingView) {
                        dirtyFlags |= 0x820000000000000L;
                }
                else {
                        dirtyFlags |= 0x410000000000000L;
                }
            }
        }
        // Runs only on the "not disconnected" branch, since openChatEnabled is false anyway when
        // disconnected and processFollowing is then not needed.
        if ((dirtyFlags_1 & 0x2L) != 0) {
            if (model != null) {
                // read model.processFollowing
                modelProcessFollowing = model.getProcessFollowing();
            }
            updateLiveDataRegistration(14, modelProcessFollowing);
            // read !model.processFollowing.getValue()
            modelProcessFollowingGetValueNot = !ViewDataBinding.safeUnbox(modelProcessFollowing != null ? modelProcessFollowing.getValue() : modelProcessFollowingGetValue);
        }
        // showWagerControls is true only when hideChats is false and canJoinWager is true.
        // Example: hideChats=false and canJoinWager=true give VISIBLE; hideChats=false with
        // canJoinWager unset (false) gives INVISIBLE; hideChats=true gives INVISIBLE.
        if ((dirtyFlags & 0x3000005L) != 0) {
            // read !model.hideChats.getValue() ? model.canJoinWager.getValue() : false
            boolean showWagerControls = ((modelHideChatsGetValueNot) ? (safeUnboxModelCanJoinWager) : (false));

            if((dirtyFlags & 0x3000005L) != 0) {
                if(showWagerControls) {
                        dirtyFlags |= 0x2000000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000000L;
                }
            }

            wagerControlsVisibility = ((showWagerControls) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // hideChats=true settles the expression as true, and otherwise showCallingView decides it.
        // Example: hideChats=false and showCallingView=true give true, so the heart, lot status,
        // openChat and sendHeart become INVISIBLE.
        if ((dirtyFlags & 0x3000244L) != 0) {
            // read model.hideChats.getValue() ? true : model.showCallingView.getValue()
            hideChatsOrShowCallingView = ((safeUnboxModelHideChats) ? (true) : (safeUnboxModelShowCallingView));

            // The branch bits 0x8 and 0x4 in the second mask record the outcome that decides the
            // heart-group visibility.
            if((dirtyFlags & 0x3000204L) != 0) {
                if(hideChatsOrShowCallingView) {
                        dirtyFlags_1 |= 0x8L;
                }
                else {
                        dirtyFlags_1 |= 0x4L;
                }
            }
            // The false outcome sets 0x40 in the second mask, which later causes closingMode to be
            // read for the osushi visibility.
            if((dirtyFlags & 0x3000244L) != 0) {
                if(hideChatsOrShowCallingView) {
                        dirtyFlags_1 |= 0x80L;
                }
                else {
                        dirtyFlags_1 |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x3000204L) != 0) {
                hideChatsOrShowCallingViewViewINVISIBLEViewVISIBLE = ((hideChatsOrShowCallingView) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }
        // Example: disconnected=false and processFollowing=true give false; disconnected=false and
        // processFollowing=false give true; disconnected=true gives false without using
        // processFollowing.
        if ((dirtyFlags & 0x3004080L) != 0) {
            // read !model.disconnected.getValue() ? !model.processFollowing.getValue() : false
            openChatEnabled = ((modelDisconnectedGetValueNot) ? (modelProcessFollowingGetValueNot) : (false));
        }
        // Runs on the "showCallingView is false" branch, where the owner-info visibilities depend
        // on canJoinWager; the fallback keeps the first-phase value when there is no model.
        if ((dirtyFlags & 0x410000000000000L) != 0) {
            if (model != null) {
                // read model.canJoinWager
                modelCanJoinWager = model.getCanJoinWager();
            }
            updateLiveDataRegistration(0, modelCanJoinWager);
            // read model.canJoinWager.getValue()
            safeUnboxModelCanJoinWager = ViewDataBinding.safeUnbox(modelCanJoinWager != null ? modelCanJoinWager.getValue() : modelCanJoinWagerGetValue);
            // The negated value is computed only under its own branch bit; on the other path the
            // next block sets it directly.
            if ((dirtyFlags & 0x10000000000000L) != 0) {
                // read !model.canJoinWager.getValue()
                modelCanJoinWagerGetValueNot = !safeUnboxModelCanJoinWager;
            }
        }
        // closingMode is needed for the osushi visibility only when neither hideChats nor
        // showCallingView is true; with no model it falls back to the first-phase value.
        if ((dirtyFlags_1 & 0x40L) != 0) {
            if (model != null) {
                // read model.closingMode
                modelClosingMode = model.getClosingMode();
            }
            updateLiveDataRegistration(6, modelClosingMode);
            // read model.closingMode.getValue()
            safeUnboxModelClosingMode = ViewDataBinding.safeUnbox(modelClosingMode != null ? modelClosingMode.getValue() : modelClosingModeGetValue);

            if((dirtyFlags & 0x3000040L) != 0) {
                if(safeUnboxModelClosingMode) {
                        dirtyFlags |= 0x880000000L;
                }
                else {
                        dirtyFlags |= 0x440000000L;
                }
            }
        }
        // A true showCallingView forces both flags to true, so both owner-info views become
        // INVISIBLE. With showCallingView=false, canJoinWager=true gives tier VISIBLE and
        // old-style INVISIBLE, and canJoinWager=false gives the reverse. Outside a call exactly
        // one of the two is visible.
        if ((dirtyFlags & 0x3000201L) != 0) {
            // read model.showCallingView.getValue() ? true : !model.canJoinWager.getValue()
            if (safeUnboxModelShowCallingView) {
                modelCanJoinWagerGetValueNot = true;
            }
            // read model.showCallingView.getValue() ? true : model.canJoinWager.getValue()
            if (safeUnboxModelShowCallingView) {
                safeUnboxModelCanJoinWager = true;
            }

            if((dirtyFlags & 0x3000201L) != 0) {
                if(modelCanJoinWagerGetValueNot) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            if((dirtyFlags & 0x3000201L) != 0) {
                if(safeUnboxModelCanJoinWager) {
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000000L;
                }
            }

            tierStyleOwnerInfoVisibility = ((modelCanJoinWagerGetValueNot) ? (View.INVISIBLE) : (View.VISIBLE));
            oldStyleOwnerInfoVisibility = ((safeUnboxModelCanJoinWager) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Reuses safeUnboxModelClosingMode as the combined result: it is forced true when
        // hideChats or showCallingView is true. Example: hideChats=false, showCallingView=false
        // and closingMode=true give GONE; all three false give VISIBLE.
        if ((dirtyFlags & 0x3000244L) != 0) {
            // read (model.hideChats.getValue() || model.showCallingView.getValue()) ? true : model.closingMode.getValue()
            if (hideChatsOrShowCallingView) {
                safeUnboxModelClosingMode = true;
            }

            if((dirtyFlags & 0x3000244L) != 0) {
                if(safeUnboxModelClosingMode) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

            osushiVisibility = ((safeUnboxModelClosingMode) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3000010L) != 0) {
            // The apply phase starts here; each block touches a view only when one of its inputs
            // is dirty, so unchanged views are left alone.
            this.artistDetail.setVisibility(modelShowArtistDetailViewVISIBLEViewINVISIBLE);
        }
        // When the owner bit is also set, ArtistDetailViewBindingAdapter.setProfile is called
        // again further down with the owner profile, after this call.
        if ((dirtyFlags & 0x3200000L) != 0) {
            ArtistDetailViewBindingAdapter.setProfile(this.artistDetail, modelArtistGetValue);
        }
        // Listener objects come from the model only on a new model or a full invalidation, and a
        // null model passes null listeners to every adapter.
        if ((dirtyFlags & 0x3000000L) != 0) {
            ArtistDetailViewBindingAdapter.setListener(this.artistDetail, modelArtistDetailViewListener);
            ChatInputViewBindingAdapter.setListener(this.chatInput, modelChatInputViewListener);
            ParticipantPlayerDevicePermissionViewBindingAdapter.setListener(this.devicePermission, modelDevicePermissionListener);
            HeartViewViewBindingAdapter.setHeartClickListener(this.heartView, modelHeartViewListener);
            this.incomingCall.setListener(modelCallingViewListener);
            PlayerModeSelectViewBindingAdapter.setListener(this.modeSelect, modelPlayerModeSelectViewListener);
            WagerButtonBindingAdapter.setButtonListener(this.wagerButton, modelWagerButtonListener);
        }
        // One owner profile is applied to four views in a fixed order: artist detail, incoming
        // call, old-style owner info and tier-style owner info.
        if ((dirtyFlags & 0x3000020L) != 0) {
            ArtistDetailViewBindingAdapter.setProfile(this.artistDetail, modelOwnerGetValue);
            PlayerIncomingCallViewBindingAdapter.setProfile(this.incomingCall, modelOwnerGetValue);
            OldStyleOwnerInfoViewBindingAdapter.setProfile(this.oldStyleOwnerInfo, modelOwnerGetValue);
            TierStyleOwnerInfoViewBindingAdapter.setProfile(this.tierStyleOwnerInfo, modelOwnerGetValue);
        }
        if ((dirtyFlags & 0x3400000L) != 0) {
            this.chatInput.setVisibility(modelShowChatInputViewVISIBLEViewINVISIBLE);
        }
        // The chat list uses GONE, not INVISIBLE, when chats are hidden, so it frees its layout
        // space.
        if ((dirtyFlags & 0x3000004L) != 0) {
            this.chatList.setVisibility(modelHideChatsViewGONEViewVISIBLE);
        }
        // Guarded by bit 25 alone, so this runs only after invalidateAll and not after setModel;
        // that is enough because each click listener reads mModel at tap time. The flying target
        // and animation view are fixed views, so setting them once holds.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.close.setOnClickListener(mCallback48);
            this.declineCurrentLottingButton.setOnClickListener(mCallback45);
            this.followButton.setOnClickListener(mCallback44);
            this.myInfo.setOnClickListener(mCallback40);
            this.oldStyleOwnerInfo.setOnClickListener(mCallback41);
            this.openChat.setOnClickListener(mCallback39);
            this.openStore.setOnClickListener(mCallback38);
            this.reload.setOnClickListener(mCallback46);
            this.setting.setOnClickListener(mCallback47);
            this.tierStyleOwnerInfo.setOnClickListener(mCallback42);
            this.toggleViews.setOnClickListener(mCallback43);
            WagerButtonBindingAdapter.setCandyFlyingTarget(this.wagerButton, this.tierStyleOwnerInfo);
            WagerButtonBindingAdapter.setCandyAnimationView(this.wagerButton, this.flyingCandy);
        }
        // The container and toggleViews use the opposite visibilities computed earlier from
        // closingMode.
        if ((dirtyFlags & 0x3000040L) != 0) {
            this.closingModeContainer.setVisibility(modelClosingModeViewVISIBLEViewINVISIBLE);
            this.toggleViews.setVisibility(modelClosingModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3008000L) != 0) {
            this.declineCurrentLottingButton.setVisibility(modelShowDeclineCurrentLottingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3020000L) != 0) {
            this.devicePermission.setVisibility(modelShowDevicePermissionViewVISIBLEViewGONE);
        }
        // A null player status, as with no model, is passed to all four adapters.
        if ((dirtyFlags & 0x3100000L) != 0) {
            ParticipantPlayerDevicePermissionViewBindingAdapter.setPlayerStatus(this.devicePermission, modelPlayerStatusGetValue);
            PlayerModeSelectViewBindingAdapter.setPlayerStatus(this.modeSelect, modelPlayerStatusGetValue);
            MyInfoViewBindingAdapter.setPlayerStatus(this.myInfo, modelPlayerStatusGetValue);
            ModeSwitchableReceiveViewBinding.updateLayout(this.receiveView, modelPlayerStatusGetValue);
        }
        // Both views are disabled while a follow is being processed; an unset value counts as
        // false, so they stay enabled.
        if ((dirtyFlags & 0x3004000L) != 0) {
            this.followButton.setEnabled(modelProcessFollowingGetValueNot);
            this.myInfo.setEnabled(modelProcessFollowingGetValueNot);
        }
        if ((dirtyFlags & 0x3000400L) != 0) {
            this.followButton.setVisibility(modelIsGuestWatchViewVISIBLEViewGONE);
        }
        // The incoming-call view and the header and myInfo views trade places while a call view is
        // shown.
        if ((dirtyFlags & 0x3000200L) != 0) {
            this.headerButtons.setVisibility(modelShowCallingViewViewINVISIBLEViewVISIBLE);
            this.incomingCall.setVisibility(modelShowCallingViewViewVISIBLEViewGONE);
            this.myInfo.setVisibility(modelShowCallingViewViewINVISIBLEViewVISIBLE);
        }
        // An unset disconnected value counts as false, so heartView and sendHeart stay enabled.
        if ((dirtyFlags & 0x3000080L) != 0) {
            this.heartView.setEnabled(modelDisconnectedGetValueNot);
            this.sendHeart.setEnabled(modelDisconnectedGetValueNot);
        }
        // One shared visibility hides these four controls whenever chats are hidden or the calling
        // view is shown.
        if ((dirtyFlags & 0x3000204L) != 0) {
            this.heartView.setVisibility(hideChatsOrShowCallingViewViewINVISIBLEViewVISIBLE);
            this.lotStatus.setVisibility(hideChatsOrShowCallingViewViewINVISIBLEViewVISIBLE);
            this.openChat.setVisibility(hideChatsOrShowCallingViewViewINVISIBLEViewVISIBLE);
            this.sendHeart.setVisibility(hideChatsOrShowCallingViewViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3010000L) != 0) {
            HeartViewViewBindingAdapter.setDataSource(this.heartView, modelHeartViewDataStoreGetValue);
        }
        if ((dirtyFlags & 0x3000002L) != 0) {
            this.modeSelect.setVisibility(modelShowModeSelectViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3000100L) != 0) {
            MyInfoViewBindingAdapter.setProfile(this.myInfo, modelMyselfGetValue);
            OsushiViewBindingAdapter.setMyself(this.osushi, modelMyselfGetValue);
        }
        // Both owner-info views are updated together so that their paired visibilities are never
        // out of step.
        if ((dirtyFlags & 0x3000201L) != 0) {
            this.oldStyleOwnerInfo.setVisibility(oldStyleOwnerInfoVisibility);
            this.tierStyleOwnerInfo.setVisibility(tierStyleOwnerInfoVisibility);
        }
        if ((dirtyFlags & 0x3004080L) != 0) {
            this.openChat.setEnabled(openChatEnabled);
        }
        // The same WAIT test enables both openStore and the wager button, and the raw status also
        // goes to the osushi view.
        if ((dirtyFlags & 0x3800000L) != 0) {
            this.openStore.setEnabled(modelLotStatusGetValueEqualsWAIT);
            OsushiViewBindingAdapter.setLotStatus(this.osushi, modelLotStatusGetValue);
            this.wagerButton.setEnabled(modelLotStatusGetValueEqualsWAIT);
        }
        // openStore and the wager button share one visibility, INVISIBLE unless chats are shown
        // and joining a wager is allowed.
        if ((dirtyFlags & 0x3000005L) != 0) {
            this.openStore.setVisibility(wagerControlsVisibility);
            this.wagerButton.setVisibility(wagerControlsVisibility);
        }
        // The osushi view is GONE when hideChats, showCallingView or closingMode is true.
        if ((dirtyFlags & 0x3000244L) != 0) {
            this.osushi.setVisibility(osushiVisibility);
        }
        // The wagered-session flag is passed through unchanged, possibly null.
        if ((dirtyFlags & 0x3000800L) != 0) {
            OsushiViewBindingAdapter.setEnableWager(this.osushi, modelWageredSessionGetValue);
        }
        if ((dirtyFlags & 0x3001000L) != 0) {
            OsushiViewBindingAdapter.setDataStore(this.osushi, modelParticipantListViewDataStoreGetValue);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
            OsushiViewBindingAdapter.setThumbnailDataStore(this.osushi, modelThumbnailDataStoreGetValue);
        }
        // The setting view receives the current HLS quality, possibly null.
        if ((dirtyFlags & 0x3000008L) != 0) {
            QualitySelectButtonBindingAdapter.setQuality(this.setting, modelHlsQualityGetValue);
        }
        if ((dirtyFlags & 0x3080000L) != 0) {
            TierStyleOwnerInfoViewBindingAdapter.setTierThresholdDataSource(this.tierStyleOwnerInfo, modelTierThresholdDataSourceGetValue);
        }
        // One data source value goes to three views so they show the same wagered state.
        if ((dirtyFlags & 0x3040000L) != 0) {
            TierStyleOwnerInfoViewBindingAdapter.setWageredCandyDataSource(this.tierStyleOwnerInfo, modelWageredCandyDataSourceGetValue);
            WagerButtonBindingAdapter.setDataSource(this.wagerButton, modelWageredCandyDataSourceGetValue);
            WageredIndicatorViewBindingAdapter.setDataSource(this.wageredIndicator, modelWageredCandyDataSourceGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor; cases 4
        // and 5 both open the artist detail, one from each owner-info view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ParticipantPlayerViewModel model = mModel;
                // mModel is read into a local so a concurrent setModel cannot null it between the
                // check and the call; with no model the tap is ignored.
                if (model != null) {
                    model.onClickOpenStore();
                }
                break;
            }
            case 2: {
                ParticipantPlayerViewModel model = mModel;
                // Tapping openChat asks the model to show the chat input; the openChat view can be
                // disabled by the openChatEnabled rule.
                if (model != null) {
                    model.onClickShowChatInput();
                }
                break;
            }
            case 3: {
                ParticipantPlayerViewModel model = mModel;
                // myInfo leads to the mode setting here, not to a profile view.
                if (model != null) {
                    model.onClickShowModeSetting();
                }
                break;
            }
            case 4: {
                ParticipantPlayerViewModel model = mModel;
                if (model != null) {
                    model.onClickShowArtistDetail();
                }
                break;
            }
            case 5: {
                ParticipantPlayerViewModel model = mModel;
                // The tier-style owner info shares this handler with the old-style one, so
                // whichever of the pair is visible opens the same detail.
                if (model != null) {
                    model.onClickShowArtistDetail();
                }
                break;
            }
            case 6: {
                ParticipantPlayerViewModel model = mModel;
                // toggleViews flips hideChats in the model, which in turn drives many visibilities
                // on the next pass.
                if (model != null) {
                    model.onClickToggleHideChats();
                }
                break;
            }
            case 7: {
                ParticipantPlayerViewModel model = mModel;
                // The follow button is disabled while processFollowing is true, so repeated taps
                // are not delivered during that time.
                if (model != null) {
                    model.onClickFollowButton();
                }
                break;
            }
            case 8: {
                ParticipantPlayerViewModel model = mModel;
                // The decline button is GONE unless showDeclineCurrentLotting is true.
                if (model != null) {
                    model.onClickDeclineCurrentLotting();
                }
                break;
            }
            case 9: {
                ParticipantPlayerViewModel model = mModel;
                // The reload tap carries no arguments; the model decides what to reload.
                if (model != null) {
                    model.onClickReload();
                }
                break;
            }
            case 10: {
                ParticipantPlayerViewModel model = mModel;
                // The setting view shows the current quality and asks the model to pick a new one
                // when tapped.
                if (model != null) {
                    model.onClickSelectHlsQuality();
                }
                break;
            }
            case 11: {
                ParticipantPlayerViewModel model = mModel;
                // The close button calls onClickClosePlayer and is never disabled by this binding.
                if (model != null) {
                    model.onClickClosePlayer();
                }
                break;
            }
        }
    }
}
