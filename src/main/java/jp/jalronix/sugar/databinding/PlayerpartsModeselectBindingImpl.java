/*
 * Binds the player mode-select panel from a NotOwnerPlayerStatus. The status decides which
 * permission prompts and badges are shown, whether the video renderer and the full-watch section
 * are visible, and which of two permission panels appears. Button taps are forwarded to a
 * PlayerModeSelectView.Listener. Setters OR a bit into mDirtyFlags (0x1 listener, 0x2 status, 0x4
 * everything) and request a rebind. executeBindings snapshots and clears the bits, derives all
 * visibilities from four status values when bit 0x2 or 0x4 is set, and attaches the six click
 * callbacks only on a full pass.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

/**
 * Serves as the target of its six callback objects; _internalCallbackOnClick maps each callback's
 * id to a listener method.
 */
public class PlayerpartsModeselectBindingImpl extends PlayerpartsModeselectBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 14 to 21 are resolved by view id. Slots 0 to 13 hold the root and the tagged
        // views, including two views without ids that are kept in mboundView12 and mboundView13.
        sViewsWithIds.put(R.id.previewAreaContainer, 14);
        sViewsWithIds.put(R.id.dummyButton, 15);
        sViewsWithIds.put(R.id.watchOnlyPreview, 16);
        sViewsWithIds.put(R.id.watchOnlyPreviewDescription, 17);
        sViewsWithIds.put(R.id.requireCameraMicPermissionDescription, 18);
        sViewsWithIds.put(R.id.requireMicPermissionDescription, 19);
        sViewsWithIds.put(R.id.rtcViewRendererFrame, 20);
        sViewsWithIds.put(R.id.modeSelectTabLayout, 21);
    }
    /**
     * The full-watch section, shown only when the status mode is FullWatch.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    /**
     * The camera-toggle button; a tap on it calls onRequestToggleCamera.
     */
    @NonNull
    private final android.widget.ImageButton mboundView13;

    public PlayerpartsModeselectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots cover indices 0 through 21; the highest, slot 21, is
        // modeSelectTabLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PlayerpartsModeselectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the super constructor's parameter order. For example, slot 15
        // becomes dummyButton and slot 0, the root, becomes modeSelectLayout.
        super(bindingComponent, root, 0
            , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[15]
            , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[4]
            , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[6]
            , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[9]
            , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.jalronix.sugar.view.player.setting.PlayerModeSelectTabLayout) bindings[21]
            , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (org.webrtc.SurfaceViewRenderer) bindings[11]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Every view in slots 0 to 13 has its lookup tag cleared; the views found by id in slots
        // 14 to 21 are left as they are.
        this.cameraPermitted.setTag(null);
        this.completeButton.setTag(null);
        this.gainCameraPermission.setTag(null);
        this.gainMicPermission.setTag(null);
        this.gainMicPermission2.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageButton) bindings[13];
        this.mboundView13.setTag(null);
        this.micPermitted.setTag(null);
        this.modeSelectLayout.setTag(null);
        this.permittedMic2.setTag(null);
        this.previewArea.setTag(null);
        this.requireCameraMicPermission.setTag(null);
        this.requireMicPermission.setTag(null);
        this.rtcViewRenderer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 5);
        mCallback56 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 6);
        mCallback51 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback52 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        mCallback54 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 4);
        mCallback53 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        // Starts with only the all-views bit set, so the first pass computes every visibility and
        // attaches all six callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4. Both masks tested in executeBindings (0x6
                // and 0x4) include that bit, so nothing is lost.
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
        // Id 23 routes to setListener and id 40 to setPlayerStatus; any other id returns false
        // with no state change.
        if (23 == variableId) {
            setListener((jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener) variable);
        }
        else if (40 == variableId) {
            setPlayerStatus((jp.jalronix.sugar.application.player.NotOwnerPlayerStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 lies outside both masks in executeBindings, so a listener change only alters
            // what later taps call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setPlayerStatus(@Nullable jp.jalronix.sugar.application.player.NotOwnerPlayerStatus PlayerStatus) {
        this.mPlayerStatus = PlayerStatus;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask, which recomputes all ten visibilities but leaves the
            // click listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The status object is not observed, because there are zero local fields and this method
        // returns false. Changes inside a NotOwnerPlayerStatus therefore appear only after
        // setPlayerStatus or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step. A setter that runs while views are being
        // updated sets a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one consistent
        // pair even if a setter runs meanwhile.
        jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener listener = mListener;
        jp.jalronix.sugar.application.player.NotOwnerPlayerStatus playerStatus = mPlayerStatus;

        // Each visibility starts at 0, the value of View.VISIBLE. Each is applied only under the
        // same 0x6 mask that assigns it, so the default is never written to a view.
        int mboundView12PlayerStatusModeJpJalronixSugarDomainPlayerParticipantPlayerModeFullWatchViewVISIBLEViewGONE = 0;
        int micPermittedPlayerStatusRequireGainMicPermissionViewGONEViewVISIBLE = 0;
        int gainCameraPermissionPlayerStatusRequireGainCameraPermissionViewVISIBLEViewGONE = 0;
        int cameraPermittedPlayerStatusRequireGainCameraPermissionViewGONEViewVISIBLE = 0;
        int gainMicPermissionPlayerStatusRequireGainMicPermissionViewVISIBLEViewGONE = 0;
        int requireCameraMicPermissionPlayerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionCameraAndMicViewVISIBLEViewGONE = 0;
        int requireMicPermissionPlayerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionMicViewVISIBLEViewGONE = 0;
        int rtcViewRendererPlayerStatusRequirePermissionNotNullViewGONEViewVISIBLE = 0;

        // Entered when the status changed (0x2) or on a full pass (0x4); a listener-only change
        // skips all visibility work.
        if ((dirtyFlags & 0x6L) != 0) {


            // read playerStatus.getRequireGainMicPermission
            boolean playerStatusRequireGainMicPermission = false;
            // read playerStatus.getMode
            jp.jalronix.sugar.domain.player.ParticipantPlayerMode playerStatusMode = null;
            // read playerStatus.getRequireGainCameraPermission
            boolean playerStatusRequireGainCameraPermission = false;
            // read playerStatus.getRequirePermission
            jp.jalronix.sugar.application.player.NotOwnerPlayerStatus.RequirePermission playerStatusRequirePermission = null;

                // With a null status the reads keep their defaults: both gain flags false, mode
                // and requirePermission null. That gives gain buttons GONE, permitted badges
                // VISIBLE, full-watch section GONE, both permission panels GONE and the renderer
                // VISIBLE.
                if (playerStatus != null) {
                    // read playerStatus.getRequireGainMicPermission
                    playerStatusRequireGainMicPermission = playerStatus.getRequireGainMicPermission();
                    // read playerStatus.getMode
                    playerStatusMode = playerStatus.getMode();
                    // read playerStatus.getRequireGainCameraPermission
                    playerStatusRequireGainCameraPermission = playerStatus.getRequireGainCameraPermission();
                    // read playerStatus.getRequirePermission
                    playerStatusRequirePermission = playerStatus.getRequirePermission();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusRequireGainMicPermission) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusRequireGainCameraPermission) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read !playerStatus.getRequireGainMicPermission
            boolean playerStatusRequireGainMicPermissionInverse = !playerStatusRequireGainMicPermission;
            // read playerStatus.getRequireGainMicPermission ? View.VISIBLE : View.GONE
            gainMicPermissionPlayerStatusRequireGainMicPermissionViewVISIBLEViewGONE = (playerStatusRequireGainMicPermission) ? View.VISIBLE : View.GONE;
            // read playerStatus.getMode == jp.jalronix.sugar.domain.player.ParticipantPlayerMode.FullWatch
            boolean playerStatusModeJpJalronixSugarDomainPlayerParticipantPlayerModeFullWatch = (playerStatusMode) == (jp.jalronix.sugar.domain.player.ParticipantPlayerMode.FullWatch);
            // read playerStatus.getRequireGainCameraPermission ? View.VISIBLE : View.GONE
            gainCameraPermissionPlayerStatusRequireGainCameraPermissionViewVISIBLEViewGONE = (playerStatusRequireGainCameraPermission) ? View.VISIBLE : View.GONE;
            // read !playerStatus.getRequireGainCameraPermission
            boolean playerStatusRequireGainCameraPermissionInverse = !playerStatusRequireGainCameraPermission;
            // read playerStatus.getRequirePermission == jp.jalronix.sugar.application.player.NotOwnerPlayerStatus.RequirePermission.CameraAndMic
            boolean playerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionCameraAndMic = (playerStatusRequirePermission) == (jp.jalronix.sugar.application.player.NotOwnerPlayerStatus.RequirePermission.CameraAndMic);
            // read playerStatus.getRequirePermission == jp.jalronix.sugar.application.player.NotOwnerPlayerStatus.RequirePermission.Mic
            boolean playerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionMic = (playerStatusRequirePermission) == (jp.jalronix.sugar.application.player.NotOwnerPlayerStatus.RequirePermission.Mic);
            // read playerStatus.getRequirePermission != null
            boolean playerStatusRequirePermissionNotNull = (playerStatusRequirePermission) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusRequireGainMicPermissionInverse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusModeJpJalronixSugarDomainPlayerParticipantPlayerModeFullWatch) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusRequireGainCameraPermissionInverse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionCameraAndMic) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionMic) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(playerStatusRequirePermissionNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read !playerStatus.getRequireGainMicPermission ? View.VISIBLE : View.GONE
                micPermittedPlayerStatusRequireGainMicPermissionViewGONEViewVISIBLE = ((playerStatusRequireGainMicPermissionInverse) ? View.VISIBLE : View.GONE);
                // read playerStatus.getMode == jp.jalronix.sugar.domain.player.ParticipantPlayerMode.FullWatch ? View.VISIBLE : View.GONE
                mboundView12PlayerStatusModeJpJalronixSugarDomainPlayerParticipantPlayerModeFullWatchViewVISIBLEViewGONE = ((playerStatusModeJpJalronixSugarDomainPlayerParticipantPlayerModeFullWatch) ? View.VISIBLE : View.GONE);
                // read playerStatus.getRequirePermission == jp.jalronix.sugar.application.player.NotOwnerPlayerStatus.RequirePermission.Mic ? View.VISIBLE : View.GONE
                requireMicPermissionPlayerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionMicViewVISIBLEViewGONE = ((playerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionMic) ? View.VISIBLE : View.GONE);
                // read playerStatus.getRequirePermission != null ? View.GONE : View.VISIBLE
                rtcViewRendererPlayerStatusRequirePermissionNotNullViewGONEViewVISIBLE = ((playerStatusRequirePermissionNotNull) ? View.GONE : View.VISIBLE);
                // read playerStatus.getRequirePermission == jp.jalronix.sugar.application.player.NotOwnerPlayerStatus.RequirePermission.CameraAndMic ? View.VISIBLE : View.GONE
                requireCameraMicPermissionPlayerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionCameraAndMicViewVISIBLEViewGONE = ((playerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionCameraAndMic) ? View.VISIBLE : View.GONE);
                // read !playerStatus.getRequireGainCameraPermission ? View.VISIBLE : View.GONE
                cameraPermittedPlayerStatusRequireGainCameraPermissionViewGONEViewVISIBLE = ((playerStatusRequireGainCameraPermissionInverse) ? View.VISIBLE : View.GONE);
        }
        // Worked case: requireGainMicPermission true, requireGainCameraPermission false,
        // requirePermission Mic and a mode other than FullWatch. This gives both mic prompts
        // VISIBLE, both mic badges GONE, cameraPermitted VISIBLE, gainCameraPermission GONE,
        // requireMicPermission VISIBLE, requireCameraMicPermission GONE, and rtcViewRenderer and
        // mboundView12 GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            // cameraPermitted and gainCameraPermission take opposite values from the same flag, so
            // one is always VISIBLE and the other GONE.
            this.cameraPermitted.setVisibility(cameraPermittedPlayerStatusRequireGainCameraPermissionViewGONEViewVISIBLE);
            this.gainCameraPermission.setVisibility(gainCameraPermissionPlayerStatusRequireGainCameraPermissionViewVISIBLEViewGONE);
            // Both mic prompt buttons share one visibility and both mic badges share its inverse,
            // so a prompt and a badge are never shown together.
            this.gainMicPermission.setVisibility(gainMicPermissionPlayerStatusRequireGainMicPermissionViewVISIBLEViewGONE);
            this.gainMicPermission2.setVisibility(gainMicPermissionPlayerStatusRequireGainMicPermissionViewVISIBLEViewGONE);
            // VISIBLE only when getMode() returns FullWatch; a null status or a null mode hides
            // the section.
            this.mboundView12.setVisibility(mboundView12PlayerStatusModeJpJalronixSugarDomainPlayerParticipantPlayerModeFullWatchViewVISIBLEViewGONE);
            this.micPermitted.setVisibility(micPermittedPlayerStatusRequireGainMicPermissionViewGONEViewVISIBLE);
            this.permittedMic2.setVisibility(micPermittedPlayerStatusRequireGainMicPermissionViewGONEViewVISIBLE);
            // At most one of the two permission panels is visible, because requirePermission
            // cannot equal both CameraAndMic and Mic.
            this.requireCameraMicPermission.setVisibility(requireCameraMicPermissionPlayerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionCameraAndMicViewVISIBLEViewGONE);
            this.requireMicPermission.setVisibility(requireMicPermissionPlayerStatusRequirePermissionJpJalronixSugarApplicationPlayerNotOwnerPlayerStatusRequirePermissionMicViewVISIBLEViewGONE);
            // The renderer is hidden whenever requirePermission is non-null, so it never shows
            // alongside either permission panel.
            this.rtcViewRenderer.setVisibility(rtcViewRendererPlayerStatusRequirePermissionNotNullViewGONEViewVISIBLE);
        }
        // The callback objects are fixed after construction, so they are attached only on a full
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {

            // completeButton carries id 1, which calls onCloseModeSelect.
            this.completeButton.setOnClickListener(mCallback51);
            this.gainCameraPermission.setOnClickListener(mCallback53);
            this.gainMicPermission.setOnClickListener(mCallback54);
            this.gainMicPermission2.setOnClickListener(mCallback55);
            this.mboundView13.setOnClickListener(mCallback56);
            this.previewArea.setOnClickListener(mCallback52);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Ids 4 and 5, from gainMicPermission and gainMicPermission2, both call
            // onRequestGainMicPermission, so the two mic buttons behave the same.
            case 5: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener listener = mListener;



                // A tap that arrives while no listener is set is ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onRequestGainMicPermission();
                }
                break;
            }
            // Id 6 comes from the button held in mboundView13.
            case 6: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onRequestToggleCamera();
                }
                break;
            }
            // Id 1 comes from completeButton.
            case 1: {
                // localize variables for thread safety
                // listener
                jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onCloseModeSelect();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onRequestGainMicPermission();
                }
                break;
            }
            // Id 3 comes from gainCameraPermission.
            case 3: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.jalronix.sugar.view.player.setting.PlayerModeSelectView.Listener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onRequestGainCameraPermission();
                }
                break;
            }
        }
    }
    // Listeners
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback55;
    /**
     * Attached to mboundView13; its id 6 leads to onRequestToggleCamera.
     */
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback56;
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback51;
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback52;
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback54;
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback53;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): playerStatus
        flag 2 (0x4L): null
    flag mapping end*/
}
