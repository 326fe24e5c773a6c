/*
 * Concrete binding for the receive debug screen. Its constructor locates the root
 * ConstraintLayout, five buttons and the receive view in one pass over the inflated tree. It then
 * creates five click listeners, each carrying a small source id that routes back to
 * _internalCallbackOnClick. The first binding pass, scheduled by invalidateAll, installs those
 * listeners once. Callback setters only store the value, set a dirty bit and notify. Clicks read
 * the callback fields when they happen, so a callback replaced later takes effect on the next tap
 * without any rebinding.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;

public class ActivityReceiveViewDebugBindingImpl extends ActivityReceiveViewDebugBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id instead. Here receiveView is placed in slot
        // 6 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.receiveView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    public ActivityReceiveViewDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are used: 0 is the root layout, 1 to 5 are the tagged buttons, and 6 is the
        // receive view found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReceiveViewDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not slot numbers: bindings[2] is
        // buttonFalse0 while bindings[1] is buttonHLS. The local field count of 0 means no
        // LiveData or observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (jp.jalronix.sugar.view.player.receive.ModeSwitchableReceiveViewImpl) bindings[6]
            );
        // Clears the tags that marked these views for mapBindings, so the views' tag is left free
        // for application use.
        this.buttonFalse0.setTag(null);
        this.buttonFalse1.setTag(null);
        this.buttonHLS.setTag(null);
        this.buttonTrue0.setTag(null);
        this.buttonTrue1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 2);
        mCallback88 = new OnClickListener(this, 1);
        mCallback92 = new OnClickListener(this, 5);
        mCallback90 = new OnClickListener(this, 3);
        mCallback91 = new OnClickListener(this, 4);
        // Schedules the first pass, which is the one that installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This replaces the all-ones initial value with the one
                // bit executeBindings tests. Dropping any handler bits set earlier has no effect,
                // because those bits are never tested.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a binding pass clears the flags, and true again after
            // any setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 13 to 17 map to the five callbacks, and any other id returns false so the caller
            // knows the variable does not belong to this layout. A known id given a value that is
            // not a Function0 throws ClassCastException at the cast.
            if (15 == variableId) {
                setHandleHls((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
            }
            else if (14 == variableId) {
                setHandleFalse1((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
            }
            else if (13 == variableId) {
                setHandleFalse0((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
            }
            else if (16 == variableId) {
                setHandleTrue0((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
            }
            else if (17 == variableId) {
                setHandleTrue1((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 and notifies id 15. The requested pass only acts on 0x20, so
     * the new callback is picked up when _internalCallbackOnClick reads the field, not by
     * rebinding.
     */
    public void setHandleHls(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> HandleHls) {
        this.mHandleHls = HandleHls;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Same pattern as setHandleHls, using bit 0x2 and notification id 14; the other setters use
     * 0x4/13, 0x8/16 and 0x10/17.
     */
    public void setHandleFalse1(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> HandleFalse1) {
        this.mHandleFalse1 = HandleFalse1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setHandleFalse0(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> HandleFalse0) {
        this.mHandleFalse0 = HandleFalse0;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setHandleTrue0(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> HandleTrue0) {
        this.mHandleTrue0 = HandleTrue0;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHandleTrue1(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> HandleTrue1) {
        this.mHandleTrue1 = HandleTrue1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass then sets a fresh bit and schedules another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> handleHls = mHandleHls;
        kotlin.jvm.functions.Function0<kotlin.Unit> handleFalse1 = mHandleFalse1;
        kotlin.jvm.functions.Function0<kotlin.Unit> handleFalse0 = mHandleFalse0;
        kotlin.jvm.functions.Function0<kotlin.Unit> handleTrue0 = mHandleTrue0;
        kotlin.jvm.functions.Function0<kotlin.Unit> handleTrue1 = mHandleTrue1;

        // Only the invalidate bit installs listeners. For example, flags of 0x4 from
        // setHandleFalse0 alone skip this block entirely.
        if ((dirtyFlags & 0x20L) != 0) {
            this.buttonFalse0.setOnClickListener(mCallback89);
            this.buttonFalse1.setOnClickListener(mCallback91);
            this.buttonHLS.setOnClickListener(mCallback88);
            this.buttonTrue0.setOnClickListener(mCallback90);
            this.buttonTrue1.setOnClickListener(mCallback92);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handleTrue1
        kotlin.jvm.functions.Function0<kotlin.Unit> handleTrue1 = mHandleTrue1;
        // handleFalse1
        kotlin.jvm.functions.Function0<kotlin.Unit> handleFalse1 = mHandleFalse1;
        // handleHls
        kotlin.jvm.functions.Function0<kotlin.Unit> handleHls = mHandleHls;
        // handleTrue0
        kotlin.jvm.functions.Function0<kotlin.Unit> handleTrue0 = mHandleTrue0;
        // handleFalse0
        kotlin.jvm.functions.Function0<kotlin.Unit> handleFalse0 = mHandleFalse0;


        // Example: a tap on buttonTrue0 arrives with source id 3, and handleTrue0 is invoked only
        // if it is non-null. An unset callback makes the tap do nothing instead of throwing.
        switch(sourceId) {
            case 1: {
                // handleHls != null
                boolean handleHlsJavaLangObjectNull = false;



                handleHlsJavaLangObjectNull = (handleHls) != (null);
                if (handleHlsJavaLangObjectNull) {




                    handleHls.invoke();
                }
                break;
            }
            case 2: {
                // handleFalse0 != null
                boolean handleFalse0JavaLangObjectNull = false;



                handleFalse0JavaLangObjectNull = (handleFalse0) != (null);
                if (handleFalse0JavaLangObjectNull) {




                    handleFalse0.invoke();
                }
                break;
            }
            case 3: {
                // handleTrue0 != null
                boolean handleTrue0JavaLangObjectNull = false;



                handleTrue0JavaLangObjectNull = (handleTrue0) != (null);
                if (handleTrue0JavaLangObjectNull) {




                    handleTrue0.invoke();
                }
                break;
            }
            case 4: {
                // handleFalse1 != null
                boolean handleFalse1JavaLangObjectNull = false;



                handleFalse1JavaLangObjectNull = (handleFalse1) != (null);
                if (handleFalse1JavaLangObjectNull) {




                    handleFalse1.invoke();
                }
                break;
            }
            case 5: {
                // handleTrue1 != null
                boolean handleTrue1JavaLangObjectNull = false;



                handleTrue1JavaLangObjectNull = (handleTrue1) != (null);
                if (handleTrue1JavaLangObjectNull) {




                    handleTrue1.invoke();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable was ever registered, so there is no change to react to and no rebind is
        // requested.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handleHls
        flag 1 (0x2L): handleFalse1
        flag 2 (0x4L): handleFalse0
        flag 3 (0x8L): handleTrue0
        flag 4 (0x10L): handleTrue1
        flag 5 (0x20L): null
    flag mapping end*/
}
