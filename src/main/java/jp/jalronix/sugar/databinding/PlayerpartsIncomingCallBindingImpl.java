/*
 * Binds an incoming-call panel: it shows the name of a bound Profile in artistName and routes taps
 * on the accept and reject image buttons to a PlayerIncomingCallView.Listener. Each setter stores
 * its variable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later copies and
 * clears those bits under the object lock and updates only the views the bits cover. The listener
 * is read when a tap arrives, not during binding, so replacing it changes no view.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

/**
 * Acts as the target of its own click callbacks: each callback object is built with a numeric id,
 * and _internalCallbackOnClick switches on that id to choose the listener method.
 */
public class PlayerpartsIncomingCallBindingImpl extends PlayerpartsIncomingCallBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array for views that are found by id.
        // Slots 4 to 10 are filled here; the lower slots hold the root and the views found through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appIcon, 4);
        sViewsWithIds.put(R.id.guidelineEnd, 5);
        sViewsWithIds.put(R.id.rejectButtonLabel, 6);
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.acceptButtonLabel, 8);
        sViewsWithIds.put(R.id.applabel, 9);
        sViewsWithIds.put(R.id.incomingLabel, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlayerpartsIncomingCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10, the highest index used by the casts below and
        // by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlayerpartsIncomingCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (jp.jalronix.sugar.viewSupport.rich.RichTextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (jp.jalronix.sugar.viewSupport.rich.RichTextView) bindings[9]
            , (jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (jp.jalronix.sugar.viewSupport.rich.RichTextView) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (jp.jalronix.sugar.viewSupport.rich.RichTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views, now that the views are held
        // in fields.
        this.acceptButtonImage.setTag(null);
        this.artistName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rejectButtonImage.setTag(null);
        // Links the root view to this binding, so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback65 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        mCallback64 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // Sets the all-views bit, so the first binding pass both wires the click listeners and
        // fills in the name text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: bit 0x4 is inside both masks that
                // executeBindings tests, so no pending bit can be lost.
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
        // Any other id returns false and leaves all state unchanged.
        if (41 == variableId) {
            setProfile((jp.jalronix.sugar.domain.Profile) variable);
        }
        else if (23 == variableId) {
            setListener((jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable jp.jalronix.sugar.domain.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 makes executeBindings read profile.getName() again. It is tested through the
            // 0x5 mask, together with the all-views bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new listener updates no view
            // and only changes what the next tap calls.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing inside Profile is observed, so the name text
        // refreshes only through setProfile or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter that runs during this pass then
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.domain.Profile profile = mProfile;
        jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView.Listener listener = mListener;
        java.lang.String profileName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null profile, profileName stays null and that null is handed to setText.
                if (profile != null) {
                    // read profile.name
                    profileName = profile.getName();
                }
        }
        // Click listeners are attached only on a full pass, because the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.acceptButtonImage.setOnClickListener(mCallback65);
            this.rejectButtonImage.setOnClickListener(mCallback64);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, profileName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // A tap that arrives while no listener is set does nothing.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onAccept();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onReject();
                }
                break;
            }
        }
    }
    // Listeners
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback65;
    /**
     * Attached to rejectButtonImage; its id 1 leads to onReject.
     */
    private jp.jalronix.sugar.generated.callback.OnClickListener mCallback64;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
