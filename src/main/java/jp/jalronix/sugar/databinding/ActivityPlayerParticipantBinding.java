/*
 * Holds typed references to the views of the participant player screen, plus the
 * ParticipantPlayerViewModel that the screen binds to. Callers get an instance through the static
 * inflate or bind methods, which pass R.layout.activity_player_participant to ViewDataBinding. A
 * concrete subclass then passes the located views to the protected constructor, which stores each
 * one in a final field. After construction the view fields never change. The model can be replaced
 * through setModel and read back through getModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.FooterButtonGuideline;
import jp.jalronix.sugar.view.player.HeaderButtonGuideline;
import jp.jalronix.sugar.view.player.OsushiViewGuideline;
import jp.jalronix.sugar.view.player.ParticipantPlayerViewModel;
import jp.jalronix.sugar.view.player.ReceiveViewGuideline;
import jp.jalronix.sugar.view.player.artistDetail.ArtistDetailView;
import jp.jalronix.sugar.view.player.chat.ChatInputView;
import jp.jalronix.sugar.view.player.chat.ChatListGuideline;
import jp.jalronix.sugar.view.player.chat.KeyboardGuideline;
import jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView;
import jp.jalronix.sugar.view.player.heart.HeartView;
import jp.jalronix.sugar.view.player.myInfo.MyInfoView;
import jp.jalronix.sugar.view.player.notification.LotStateNotificationParticleView;
import jp.jalronix.sugar.view.player.notification.LotStateNotificationView;
import jp.jalronix.sugar.view.player.ownerInfo.OldStyleOwnerInfoView;
import jp.jalronix.sugar.view.player.ownerInfo.TierStyleOwnerInfoView;
import jp.jalronix.sugar.view.player.participantList.OsushiView;
import jp.jalronix.sugar.view.player.parts.AdaptImageByScreenAspectImageButton;
import jp.jalronix.sugar.view.player.receive.ModeSwitchableReceiveViewImpl;
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectView;
import jp.jalronix.sugar.view.player.setting.QualitySelectButton;
import jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView;
import jp.jalronix.sugar.view.player.wager.WagerButton;
import jp.jalronix.sugar.view.player.wager.WageredIndicatorView;
import jp.jalronix.sugar.view.player.wager.animations.FlyingCandyAnimationView;
import jp.jalronix.sugar.viewSupport.layoutSupport.ViewAnchor;

/**
 * Abstract because ViewDataBinding leaves executeBindings and the other rebind steps to a
 * subclass. This class fixes only the public view fields, the model property and the factory
 * methods that every caller shares.
 */
public abstract class ActivityPlayerParticipantBinding extends ViewDataBinding {

    @Bindable
    protected ParticipantPlayerViewModel mModel;

    // region Components

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView backgroundForTabletL;
    @NonNull
    public final ImageView backgroundForTabletR;
    @NonNull
    public final ImageView waterMark;
    @NonNull
    public final LinearLayout headerButtons;
    @NonNull
    public final ImageButton close;
    @NonNull
    public final ImageButton reload;
    /**
     * oldStyleOwnerInfo and tierStyleOwnerInfo below are both held at the same time. The binding
     * keeps both references whichever one the screen shows.
     */
    @NonNull
    public final OldStyleOwnerInfoView oldStyleOwnerInfo;
    @NonNull
    public final Button followButton;
    @NonNull
    public final QualitySelectButton setting;
    @NonNull
    public final HeaderButtonGuideline headerButtonGuideline;
    @NonNull
    public final TierStyleOwnerInfoView tierStyleOwnerInfo;
    /**
     * A separate ViewAnchor reference kept next to tierStyleOwnerInfo. Nothing in this class links
     * the anchor to that view.
     */
    @NonNull
    public final ViewAnchor tierStyleOwnerInfoAnchor;
    /**
     * Only the RecyclerView reference is held here. This class sets no adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView chatList;
    @NonNull
    public final ChatListGuideline chatListGuideline;
    @NonNull
    public final ChatInputView chatInput;
    @NonNull
    public final KeyboardGuideline keyboardGuideline;
    @NonNull
    public final HeartView heartView;
    /**
     * sendHeart, openStore and openChat all have the type AdaptImageByScreenAspectImageButton, so
     * the compiler cannot catch a mix-up among them in the constructor call.
     */
    @NonNull
    public final AdaptImageByScreenAspectImageButton sendHeart;
    @NonNull
    public final ModeSwitchableReceiveViewImpl receiveView;
    @NonNull
    public final ReceiveViewGuideline receiveViewGuideline;
    @NonNull
    public final OsushiViewGuideline osushiViewGuideline;
    @NonNull
    public final OsushiView osushi;
    @NonNull
    public final LinearLayout footerButtons;
    @NonNull
    public final FooterButtonGuideline footerButtonGuideline;
    @NonNull
    public final MyInfoView myInfo;
    @NonNull
    public final AdaptImageByScreenAspectImageButton openStore;
    @NonNull
    public final AdaptImageByScreenAspectImageButton openChat;
    @NonNull
    public final LotStateNotificationView lotStatus;
    @NonNull
    public final LotStateNotificationParticleView particleView;
    /**
     * Typed only as View, so callers get just the base View API unless they cast.
     */
    @NonNull
    public final View toggleViews;
    @NonNull
    public final WagerButton wagerButton;
    @NonNull
    public final WageredIndicatorView wageredIndicator;
    /**
     * Like tierStyleOwnerInfoAnchor, this is an anchor held beside the view it is named after, and
     * no link between the two is made here.
     */
    @NonNull
    public final ViewAnchor wageredIndicatorAnchor;
    @NonNull
    public final PlayerIncomingCallView incomingCall;
    @NonNull
    public final ParticipantPlayerDevicePermissionView devicePermission;
    @NonNull
    public final PlayerModeSelectView modeSelect;
    @NonNull
    public final FrameLayout closingModeContainer;
    /**
     * closingMode and storeFragmentView are FragmentContainerView slots. This class holds them but
     * adds no fragments to them.
     */
    @NonNull
    public final FragmentContainerView closingMode;
    @NonNull
    public final ArtistDetailView artistDetail;
    @NonNull
    public final Button declineCurrentLottingButton;
    @NonNull
    public final FragmentContainerView storeFragmentView;
    @NonNull
    public final FlyingCandyAnimationView flyingCandy;

    // endregion

    protected ActivityPlayerParticipantBinding(
        Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull final ArtistDetailView artistDetail,
        @NonNull final ImageView backgroundForTabletL,
        @NonNull final ImageView backgroundForTabletR,
        @NonNull final ChatInputView chatInput,
        @NonNull final RecyclerView chatList,
        @NonNull final ChatListGuideline chatListGuideline,
        @NonNull final ImageButton close,
        @NonNull final FragmentContainerView closingMode,
        @NonNull final FrameLayout closingModeContainer,
        @NonNull final Button declineCurrentLottingButton,
        @NonNull final ParticipantPlayerDevicePermissionView devicePermission,
        @NonNull final FlyingCandyAnimationView flyingCandy,
        @NonNull final Button followButton,
        @NonNull final FooterButtonGuideline footerButtonGuideline,
        @NonNull final LinearLayout footerButtons,
        @NonNull final HeaderButtonGuideline headerButtonGuideline,
        @NonNull final LinearLayout headerButtons,
        @NonNull final HeartView heartView,
        @NonNull final PlayerIncomingCallView incomingCall,
        @NonNull final KeyboardGuideline keyboardGuideline,
        @NonNull final LotStateNotificationView lotStatus,
        @NonNull final PlayerModeSelectView modeSelect,
        @NonNull final MyInfoView myInfo,
        @NonNull final OldStyleOwnerInfoView oldStyleOwnerInfo,
        @NonNull final AdaptImageByScreenAspectImageButton openChat,
        @NonNull final AdaptImageByScreenAspectImageButton openStore,
        @NonNull final OsushiView osushi,
        @NonNull final OsushiViewGuideline osushiViewGuideline,
        @NonNull final LotStateNotificationParticleView particleView,
        @NonNull final ModeSwitchableReceiveViewImpl receiveView,
        @NonNull final ReceiveViewGuideline receiveViewGuideline,
        @NonNull final ImageButton reload,
        @NonNull final ConstraintLayout root,
        @NonNull final AdaptImageByScreenAspectImageButton sendHeart,
        @NonNull final QualitySelectButton setting,
        @NonNull final FragmentContainerView storeFragmentView,
        @NonNull final TierStyleOwnerInfoView tierStyleOwnerInfo,
        @NonNull final ViewAnchor tierStyleOwnerInfoAnchor,
        @NonNull final View toggleViews,
        @NonNull final WagerButton wagerButton,
        @NonNull final WageredIndicatorView wageredIndicator,
        @NonNull final ViewAnchor wageredIndicatorAnchor,
        @NonNull final ImageView waterMark
    ) {
        // Parameters arrive in alphabetical order, not in field order. Several share a type: three
        // ImageViews, two ImageButtons, two Buttons, two LinearLayouts, three
        // AdaptImageByScreenAspectImageButtons, two FragmentContainerViews and two ViewAnchors.
        // Swapping two arguments of the same type still compiles but binds the wrong view to a
        // field. _localFieldCount tells ViewDataBinding how many observed-field slots the subclass
        // will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.artistDetail = artistDetail;
        this.backgroundForTabletL = backgroundForTabletL;
        this.backgroundForTabletR = backgroundForTabletR;
        this.chatInput = chatInput;
        this.chatList = chatList;
        this.chatListGuideline = chatListGuideline;
        this.close = close;
        this.closingMode = closingMode;
        this.closingModeContainer = closingModeContainer;
        this.declineCurrentLottingButton = declineCurrentLottingButton;
        this.devicePermission = devicePermission;
        this.flyingCandy = flyingCandy;
        this.followButton = followButton;
        this.footerButtonGuideline = footerButtonGuideline;
        this.footerButtons = footerButtons;
        this.headerButtonGuideline = headerButtonGuideline;
        this.headerButtons = headerButtons;
        this.heartView = heartView;
        this.incomingCall = incomingCall;
        this.keyboardGuideline = keyboardGuideline;
        this.lotStatus = lotStatus;
        this.modeSelect = modeSelect;
        this.myInfo = myInfo;
        this.oldStyleOwnerInfo = oldStyleOwnerInfo;
        this.openChat = openChat;
        this.openStore = openStore;
        this.osushi = osushi;
        this.osushiViewGuideline = osushiViewGuideline;
        this.particleView = particleView;
        this.receiveView = receiveView;
        this.receiveViewGuideline = receiveViewGuideline;
        this.reload = reload;
        // This root field is a ConstraintLayout taken from its own argument, separate from the
        // _root view given to super. Use getRoot() for the view that ViewDataBinding treats as the
        // binding root.
        this.root = root;
        this.sendHeart = sendHeart;
        this.setting = setting;
        this.storeFragmentView = storeFragmentView;
        this.tierStyleOwnerInfo = tierStyleOwnerInfo;
        this.tierStyleOwnerInfoAnchor = tierStyleOwnerInfoAnchor;
        this.toggleViews = toggleViews;
        this.wagerButton = wagerButton;
        this.wageredIndicator = wageredIndicator;
        this.wageredIndicatorAnchor = wageredIndicatorAnchor;
        this.waterMark = waterMark;
    }

    /**
     * Abstract so the concrete binding decides how storing a model marks state dirty and schedules
     * a rebind. The fully qualified parameter type is the same ParticipantPlayerViewModel imported
     * above.
     */
    public abstract void setModel(@Nullable jp.jalronix.sugar.view.player.ParticipantPlayerViewModel model);

    @Nullable
    public jp.jalronix.sugar.view.player.ParticipantPlayerViewModel getModel() {
        // Returns the stored field with no check, so the result is null until a model has been
        // stored.
        return mModel;
    }

    @NonNull
    public static ActivityPlayerParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true, the
        // inflated layout is added to root; with false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_player_participant, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityPlayerParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for it, typed by
        // the explicit type argument.
        return ViewDataBinding.<ActivityPlayerParticipantBinding>inflateInternal(inflater, R.layout.activity_player_participant, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPlayerParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root view is unattached and has no parent layout
        // params. The caller must add it, for example with setContentView(binding.getRoot()).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_player_participant, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityPlayerParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityPlayerParticipantBinding>inflateInternal(inflater, R.layout.activity_player_participant, null, false, component);
    }

    public static ActivityPlayerParticipantBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated activity_player_participant layout,
        // because lookup goes by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityPlayerParticipantBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component, the view and the layout id to ViewDataBinding.bind and casts the
        // result. The cast relies on the layout id mapping to this binding type.
        return (ActivityPlayerParticipantBinding)bind(component, view, R.layout.activity_player_participant);
    }
}
