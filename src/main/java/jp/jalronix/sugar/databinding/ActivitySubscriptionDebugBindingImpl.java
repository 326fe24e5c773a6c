/*
 * Concrete binding for the subscription debug layout: it attaches a click relay to each button and
 * forwards each click to whichever Kotlin callback is current at that moment. Its state is a
 * bitmask of dirty flags guarded by synchronized(this), where 0x1 and 0x2 mark the two callbacks
 * as changed and 0x4 marks a full invalidation. The constructor creates both relays and then calls
 * invalidateAll, so the first executeBindings pass sees 0x4 and attaches them. Later callback
 * changes only set their own bit, because the relays read the fields at click time rather than
 * capturing them.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the Listener interface lets each click relay call _internalCallbackOnClick with the
 * source id it was built with.
 */
public class ActivitySubscriptionDebugBindingImpl extends ActivitySubscriptionDebugBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no views tracked only by id; both buttons are
        // found through binding markers instead.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Relay with source id 2; it is attached to button6, so its clicks reach
     * mRecoveryClickListener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySubscriptionDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 3 entries: index 0 is the root
        // ConstraintLayout and indices 1 and 2 are button5 and button6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tags that marked these views for lookup, so the markers do not stay on the
        // live views.
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root can find it
        // instead of mapping again.
        setRootTag(root);
        // listeners
        mCallback115 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        mCallback114 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // Must run after both relays exist, because the pass it schedules attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than OR-ing it, which replaces the all-ones start value;
                // 0x4 is the only bit that makes executeBindings do any work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, for example after a setter has run but before its
            // scheduled pass has cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 and 42 are the same property ids that the setters pass to notifyPropertyChanged; any
        // other id returns false. A value that is not a Function0 fails the cast with
        // ClassCastException.
        if (47 == variableId) {
            setSubscriptionClickListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (42 == variableId) {
            setRecoveryClickListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscriptionClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> SubscriptionClickListener) {
        // Stores the field before setting the flag, and no view is touched here, because relay 1
        // reads the field on each click.
        this.mSubscriptionClickListener = SubscriptionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setRecoveryClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> RecoveryClickListener) {
        this.mRecoveryClickListener = RecoveryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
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
            // Snapshots and clears the mask under the lock, so a setter that runs during the pass
            // sets a fresh bit for the next pass instead of having it wiped out afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> subscriptionClickListener = mSubscriptionClickListener;
        kotlin.jvm.functions.Function0<kotlin.Unit> recoveryClickListener = mRecoveryClickListener;
        // Listeners are attached only on a full invalidation. After the constructor plus one
        // setter the mask is 0x4 | 0x1 = 0x5, so they are attached; a later setter alone gives
        // 0x1, and nothing here runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button5.setOnClickListener(mCallback114);
            this.button6.setOnClickListener(mCallback115);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                kotlin.jvm.functions.Function0<kotlin.Unit> recoveryClickListener = mRecoveryClickListener;
                // recoveryClickListener != null
                boolean recoveryClickListenerJavaLangObjectNull = (recoveryClickListener) != (null);
                if (recoveryClickListenerJavaLangObjectNull) {
                    recoveryClickListener.invoke();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                kotlin.jvm.functions.Function0<kotlin.Unit> subscriptionClickListener = mSubscriptionClickListener;
                // subscriptionClickListener != null
                boolean subscriptionClickListenerJavaLangObjectNull = (subscriptionClickListener) != (null);
                if (subscriptionClickListenerJavaLangObjectNull) {
                    subscriptionClickListener.invoke();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): subscriptionClickListener
        flag 1 (0x2L): recoveryClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
