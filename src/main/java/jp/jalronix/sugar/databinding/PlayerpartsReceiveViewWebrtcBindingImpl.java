/*
 * Applies the four Boolean flags of the receive view binding to view visibility. A view is VISIBLE
 * when its flag is true and GONE when the flag is false or null. Each setter stores its value,
 * sets one bit in mDirtyFlags under the object lock, announces the property change and requests a
 * rebind. executeBindings later takes and clears those bits in one step and only touches views
 * whose own bit, or the shared invalidate bit 0x10, is set. The constructor captures seven views,
 * clears their tags and calls invalidateAll, so the first pass refreshes every view.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PlayerpartsReceiveViewWebrtcBindingImpl extends PlayerpartsReceiveViewWebrtcBinding {

    /**
     * Both lookup tables are null, so there are no included layouts and no id table for
     * mapBindings to use when it locates the seven views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Captured only so it can take the visibleReceive visibility; it has no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // all bits set: everything is dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlayerpartsReceiveViewWebrtcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array, one slot per view from index 0 to 6, and the
        // private constructor relies on that order when casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayerpartsReceiveViewWebrtcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.webrtc.SurfaceViewRenderer) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (org.webrtc.SurfaceViewRenderer) bindings[1]
            );
        // Clears the tag on each captured view once the bindings array has been built.
        this.cameraPreviewView.setTag(null);
        this.caption.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.noAudioView.setTag(null);
        this.noVideoView.setTag(null);
        this.rtcView.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. The bit 0x10 lies inside all
                // four masks used by executeBindings (0x11, 0x12, 0x14, 0x18), so this one bit
                // forces every view to refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidate bit before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored. A value of the wrong type throws ClassCastException at the cast.
        if (29 == variableId) {
            setNoVideo((Boolean) variable);
        }
        else if (51 == variableId) {
            setVisibleReceive((Boolean) variable);
        }
        else if (50 == variableId) {
            setVisiblePreview((Boolean) variable);
        }
        else if (28 == variableId) {
            setNoAudio((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoVideo(@Nullable Boolean NoVideo) {
        this.mNoVideo = NoVideo;
        synchronized(this) {
            // Bit 0x1 pairs with mask 0x11 in executeBindings. For example, setNoVideo(true) gives
            // flags 0x1; 0x1 & 0x11 is nonzero, so noVideoView becomes VISIBLE. Meanwhile 0x1 &
            // 0x12 is zero, so the receive views stay untouched.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setVisibleReceive(@Nullable Boolean VisibleReceive) {
        this.mVisibleReceive = VisibleReceive;
        synchronized(this) {
            // Bit 0x2 selects mask 0x12, which drives caption, mboundView2 and rtcView together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setVisiblePreview(@Nullable Boolean VisiblePreview) {
        this.mVisiblePreview = VisiblePreview;
        synchronized(this) {
            // Bit 0x4 selects mask 0x14, which drives only cameraPreviewView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setNoAudio(@Nullable Boolean NoAudio) {
        this.mNoAudio = NoAudio;
        synchronized(this) {
            // Bit 0x8 selects mask 0x18, which drives only noAudioView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A setter running during this pass
        // sets its bit again for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released. A value set in between still has its
        // dirty bit queued, so the next pass applies it.
        java.lang.Boolean noVideo = mNoVideo;
        java.lang.Boolean visibleReceive = mVisibleReceive;
        java.lang.Boolean visiblePreview = mVisiblePreview;
        java.lang.Boolean noAudio = mNoAudio;
        int noVideoViewVISIBLENoVideoViewGONE = 0;
        int visibleReceiveViewVISIBLEVisibleReceiveViewGONE = 0;
        boolean noVideo1 = false;
        boolean visiblePreview1 = false;
        boolean visibleReceive1 = false;
        int visiblePreviewViewVISIBLEVisiblePreviewViewGONE = 0;
        boolean noAudio1 = false;
        int noAudioViewVISIBLENoAudioViewGONE = 0;

        if ((dirtyFlags & 0x11L) != 0) {


            // read noVideo
            noVideo1 = androidx.databinding.ViewDataBinding.safeUnbox(noVideo);
            if((dirtyFlags & 0x11L) != 0) {
                if(noVideo1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(noVideo) ? View.VISIBLE : View.GONE
            noVideoViewVISIBLENoVideoViewGONE = ((noVideo1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {


            // read visibleReceive
            visibleReceive1 = androidx.databinding.ViewDataBinding.safeUnbox(visibleReceive);
            if((dirtyFlags & 0x12L) != 0) {
                if(visibleReceive1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(visibleReceive) ? View.VISIBLE : View.GONE
            visibleReceiveViewVISIBLEVisibleReceiveViewGONE = ((visibleReceive1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {


            // read visiblePreview
            visiblePreview1 = androidx.databinding.ViewDataBinding.safeUnbox(visiblePreview);
            if((dirtyFlags & 0x14L) != 0) {
                if(visiblePreview1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(visiblePreview) ? View.VISIBLE : View.GONE
            visiblePreviewViewVISIBLEVisiblePreviewViewGONE = ((visiblePreview1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {


            // read noAudio
            noAudio1 = androidx.databinding.ViewDataBinding.safeUnbox(noAudio);
            if((dirtyFlags & 0x18L) != 0) {
                if(noAudio1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(noAudio) ? View.VISIBLE : View.GONE
            noAudioViewVISIBLENoAudioViewGONE = ((noAudio1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            this.cameraPreviewView.setVisibility(visiblePreviewViewVISIBLEVisiblePreviewViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // All three views share one visibility value, so they always appear or disappear
            // together.
            this.caption.setVisibility(visibleReceiveViewVISIBLEVisibleReceiveViewGONE);
            this.mboundView2.setVisibility(visibleReceiveViewVISIBLEVisibleReceiveViewGONE);
            this.rtcView.setVisibility(visibleReceiveViewVISIBLEVisibleReceiveViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.noAudioView.setVisibility(noAudioViewVISIBLENoAudioViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.noVideoView.setVisibility(noVideoViewVISIBLENoVideoViewGONE);
        }
    }

}
