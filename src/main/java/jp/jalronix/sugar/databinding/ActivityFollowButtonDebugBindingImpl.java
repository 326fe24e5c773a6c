/*
 * Drives a debug screen of seven follow buttons in a constraint root. Each button is fixed to one
 * mix of mode, follow status, premium flag and password need, and all of them share one click
 * callback. The constructor maps the eight views, builds one click listener per button with source
 * ids 1 to 7, and calls invalidateAll, which sets the static flag and requests a rebind.
 * executeBindings reads and clears mDirtyFlags under the lock and applies the fixed settings and
 * listeners only when flag 0x2 is set. Clicks return through _internalCallbackOnClick, which reads
 * the current onClick at tap time.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.application.front.FollowStatus;

/**
 * Implements the Listener interface so each per-button listener can call back into this binding
 * with its own source id.
 */
public class ActivityFollowButtonDebugBindingImpl extends ActivityFollowButtonDebugBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views addressed by
     * id, so every bound view is located by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Buttons one to seven sit at binding indexes 1 to 7, in the same order in which the
     * constructor casts them.
     */
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowButton mboundView1;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowButton mboundView2;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowButton mboundView3;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowButton mboundView4;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowButton mboundView5;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowButton mboundView6;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.buttons.FollowButton mboundView7;
    // listeners
    private final View.OnClickListener mCallback78;
    /**
     * Each listener carries a fixed source id from 1 to 7, and the number in the field name is not
     * that id: mCallback76 has id 1 and serves button one, and mCallback82 has id 7 and serves
     * button seven.
     */
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback76;
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback81;
    private final View.OnClickListener mCallback82;
    private final View.OnClickListener mCallback80;

    public ActivityFollowButtonDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root layout and indexes 1 to 7 are the buttons. The
        // constructor calls setTag on every slot, so each slot must be filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFollowButtonDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (jp.jalronix.sugar.viewSupport.buttons.FollowButton) bindings[7];
        this.mboundView7.setTag(null);
        // Each view's tag is cleared once the view is held in a field, and setRootTag then stores
        // this binding on the root so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback78 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        // Listeners are built after the views are mapped but attached only in executeBindings, and
        // invalidateAll comes last so they already exist when the first rebind runs.
        mCallback79 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 4);
        mCallback76 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback77 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        mCallback81 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 6);
        mCallback82 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 7);
        mCallback80 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the static flag
                // alone; executeBindings acts only on 0x2, so a dropped 0x1 changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the onClick flag 0x1 that executeBindings
            // does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 is the onClick variable id
        if (32 == variableId) {
            setOnClick((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnClick) {
        // No listener is reattached, because the click handler reads mOnClick on every tap. A new
        // callback, or null, therefore takes effect at the next click even before the rebind runs.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 32, the same id that setVariable accepts, then schedules
        // a rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a bit set by another thread after this
        // point waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;

        // Only the static flag set by invalidateAll enters this block; setOnClick alone sets 0x1
        // and leaves the buttons untouched. Traced: button one is Short, NOT_FOLLOW, without
        // premium or password, and button two differs only in needing a password. Buttons three
        // and four repeat that pair in Long mode. Five and six are premium FOLLOWING in Short and
        // Long, and seven is FOLLOWING Long without premium.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback76);
            this.mboundView1.setEnablePremiumFollow(false);
            // Follow status and mode are applied through the static FollowButtonBindingAdapter
            // methods rather than through setters on the button.
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.mboundView1, FollowStatus.NOT_FOLLOW);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.mboundView1, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Short);
            this.mboundView1.setNeedsPassword(false);
            this.mboundView2.setOnClickListener(mCallback77);
            this.mboundView2.setEnablePremiumFollow(false);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.mboundView2, FollowStatus.NOT_FOLLOW);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.mboundView2, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Short);
            this.mboundView2.setNeedsPassword(true);
            this.mboundView3.setOnClickListener(mCallback78);
            this.mboundView3.setEnablePremiumFollow(false);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.mboundView3, FollowStatus.NOT_FOLLOW);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.mboundView3, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Long);
            this.mboundView3.setNeedsPassword(false);
            this.mboundView4.setOnClickListener(mCallback79);
            this.mboundView4.setEnablePremiumFollow(false);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.mboundView4, FollowStatus.NOT_FOLLOW);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.mboundView4, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Long);
            this.mboundView4.setNeedsPassword(true);
            this.mboundView5.setOnClickListener(mCallback80);
            this.mboundView5.setEnablePremiumFollow(true);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.mboundView5, FollowStatus.FOLLOWING);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.mboundView5, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Short);
            this.mboundView5.setNeedsPassword(false);
            this.mboundView6.setOnClickListener(mCallback81);
            this.mboundView6.setEnablePremiumFollow(true);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.mboundView6, FollowStatus.FOLLOWING);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.mboundView6, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Long);
            this.mboundView6.setNeedsPassword(false);
            this.mboundView7.setOnClickListener(mCallback82);
            this.mboundView7.setEnablePremiumFollow(false);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setFollowStatus(this.mboundView7, FollowStatus.FOLLOWING);
            jp.jalronix.sugar.viewSupport.buttons.FollowButtonBindingAdapter.setMode(this.mboundView7, jp.jalronix.sugar.viewSupport.buttons.FollowButton.Mode.Long);
            this.mboundView7.setNeedsPassword(false);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 7 come from the constructor's listeners, one per button. Every case does
        // the same work, so all seven buttons fire the same onClick, and an id outside 1 to 7
        // matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                onClickJavaLangObjectNull = (onClick) != (null);
                // A null onClick makes the tap a no-op rather than an error.
                if (onClickJavaLangObjectNull) {

                // callable
                kotlin.Unit onClickInvoke1Result = null;

                onClickInvoke1Result = onClick.invoke();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                // callable
                kotlin.Unit onClickInvoke1Result = null;

                onClickInvoke1Result = onClick.invoke();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                // callable
                kotlin.Unit onClickInvoke1Result = null;

                onClickInvoke1Result = onClick.invoke();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                // callable
                kotlin.Unit onClickInvoke1Result = null;

                onClickInvoke1Result = onClick.invoke();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                // callable
                kotlin.Unit onClickInvoke1Result = null;

                onClickInvoke1Result = onClick.invoke();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                // callable
                kotlin.Unit onClickInvoke1Result = null;

                onClickInvoke1Result = onClick.invoke();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // onClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                // callable
                kotlin.Unit onClickInvoke1Result = null;

                onClickInvoke1Result = onClick.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
