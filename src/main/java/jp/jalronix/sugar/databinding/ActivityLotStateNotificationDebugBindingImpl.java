/*
 * Connects five debug buttons to five nullable Function0 handlers through fixed click callbacks.
 * Each setter stores its handler, sets its own dirty bit (chance 0x1, talking 0x2, lotting 0x4,
 * promoteWager 0x8, reset 0x10), notifies and requests a rebind. executeBindings attaches the
 * callbacks only when the full-invalidate bit 0x20 is set, which the constructor's invalidateAll
 * ensures. Each callback carries a source id, and _internalCallbackOnClick switches on that id and
 * invokes the handler stored at click time, so replacing a handler never needs the buttons
 * rewired.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

import kotlin.jvm.functions.Function0;

public class ActivityLotStateNotificationDebugBindingImpl extends ActivityLotStateNotificationDebugBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The particle view and the notification view have ids but no expressions, so they take
        // slots 6 and 7. Slots 0 to 5 hold the tagged root and the five buttons.
        sViewsWithIds.put(R.id.particleView, 6);
        sViewsWithIds.put(R.id.lotStatus, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityLotStateNotificationDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLotStateNotificationDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the base constructor's order: chance 3, lotStatus 7, lotting 1,
        // particleView 6, promoteWager 2, resetButton 5, talking 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (jp.jalronix.sugar.view.player.notification.LotStateNotificationView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (jp.jalronix.sugar.view.player.notification.LotStateNotificationParticleView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        this.chance.setTag(null);
        this.lotting.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promoteWager.setTag(null);
        this.resetButton.setTag(null);
        this.talking.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // The source ids are lotting 1, promoteWager 2, chance 3, talking 4 and reset 5. They must
        // match the case labels in _internalCallbackOnClick, or a click would reach the wrong
        // handler or none.
        mCallback63 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 5);
        mCallback61 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        mCallback62 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 4);
        mCallback60 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        // Called after all five callbacks exist, because the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Ids 33 to 37 are the generated variable ids for the five handlers. An unknown id returns
        // false, and a value that is not a Function0 throws ClassCastException.
        if (33 == variableId) {
            setOnClickChance((kotlin.jvm.functions.Function0) variable);
        }
        else if (37 == variableId) {
            setOnClickTalking((kotlin.jvm.functions.Function0) variable);
        }
        else if (34 == variableId) {
            setOnClickLotting((kotlin.jvm.functions.Function0) variable);
        }
        else if (35 == variableId) {
            setOnClickPromoteWager((kotlin.jvm.functions.Function0) variable);
        }
        else if (36 == variableId) {
            setOnClickReset((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickChance(@Nullable Function0 OnClickChance) {
        this.mOnClickChance = OnClickChance;
        synchronized(this) {
            // Each handler has its own bit, so several setters in a row OR together into one
            // pending pass, for example 0x1 | 0x10 = 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setOnClickTalking(@Nullable Function0 OnClickTalking) {
        this.mOnClickTalking = OnClickTalking;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setOnClickLotting(@Nullable Function0 OnClickLotting) {
        this.mOnClickLotting = OnClickLotting;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setOnClickPromoteWager(@Nullable Function0 OnClickPromoteWager) {
        this.mOnClickPromoteWager = OnClickPromoteWager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setOnClickReset(@Nullable Function0 OnClickReset) {
        this.mOnClickReset = OnClickReset;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and zeroed under the lock, so bits that setters add during
            // this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0 onClickChance = mOnClickChance;
        kotlin.jvm.functions.Function0 onClickTalking = mOnClickTalking;
        kotlin.jvm.functions.Function0 onClickLotting = mOnClickLotting;
        kotlin.jvm.functions.Function0 onClickPromoteWager = mOnClickPromoteWager;
        kotlin.jvm.functions.Function0 onClickReset = mOnClickReset;

        // Only the full-invalidate bit rewires the buttons. For example, setOnClickReset alone
        // leaves the flags at 0x10, 0x10 & 0x20 = 0, and nothing is reattached, yet the next reset
        // click still reaches the new handler.
        if ((dirtyFlags & 0x20L) != 0) {
            // Each button gets the callback whose source id matches its case: chance 3, lotting 1,
            // promoteWager 2, resetButton 5, talking 4.
            this.chance.setOnClickListener(mCallback61);
            this.lotting.setOnClickListener(mCallback59);
            this.promoteWager.setOnClickListener(mCallback60);
            this.resetButton.setOnClickListener(mCallback63);
            this.talking.setOnClickListener(mCallback62);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickReset
        kotlin.jvm.functions.Function0 onClickReset = mOnClickReset;
        // onClickChance
        kotlin.jvm.functions.Function0 onClickChance = mOnClickChance;
        // onClickPromoteWager
        kotlin.jvm.functions.Function0 onClickPromoteWager = mOnClickPromoteWager;
        // onClickTalking
        kotlin.jvm.functions.Function0 onClickTalking = mOnClickTalking;
        // onClickLotting
        kotlin.jvm.functions.Function0 onClickLotting = mOnClickLotting;
        // onClickReset != null
        boolean onClickResetJavaLangObjectNull = false;



        // The source id comes from the callback that fired. An id with no case falls through and
        // invokes nothing.
        switch(sourceId) {
            case 5: {
                // A handler that was never set, or was set to null, makes this button's click do
                // nothing.
                onClickResetJavaLangObjectNull = (onClickReset) != (null);
                if (onClickResetJavaLangObjectNull) {



                    onClickReset.invoke();
                }
                break;
            }
            case 3: {
                // onClickChance != null
                boolean onClickChanceJavaLangObjectNull = false;



                // Same null guard, applied to the chance handler.
                onClickChanceJavaLangObjectNull = (onClickChance) != (null);
                if (onClickChanceJavaLangObjectNull) {



                    onClickChance.invoke();
                }
                break;
            }
            case 4: {
                // onClickTalking != null
                boolean onClickTalkingJavaLangObjectNull = false;



                // Same null guard, applied to the talking handler.
                onClickTalkingJavaLangObjectNull = (onClickTalking) != (null);
                if (onClickTalkingJavaLangObjectNull) {



                    onClickTalking.invoke();
                }
                break;
            }
            case 1: {
                // onClickLotting != null
                boolean onClickLottingJavaLangObjectNull = false;



                // Same null guard, applied to the lotting handler.
                onClickLottingJavaLangObjectNull = (onClickLotting) != (null);
                if (onClickLottingJavaLangObjectNull) {



                    onClickLotting.invoke();
                }
                break;
            }
            case 2: {
                // onClickPromoteWager != null
                boolean onClickPromoteWagerJavaLangObjectNull = false;



                // Same null guard, applied to the promote wager handler.
                onClickPromoteWagerJavaLangObjectNull = (onClickPromoteWager) != (null);
                if (onClickPromoteWagerJavaLangObjectNull) {



                    onClickPromoteWager.invoke();
                }
                break;
            }
        }
    }
}
