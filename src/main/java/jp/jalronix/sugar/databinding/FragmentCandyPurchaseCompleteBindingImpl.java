/*
 * Wires the purchase-complete OK button to a Kotlin Function0 callback. The constructor maps four
 * slots (a ConstraintLayout root, the button in slot 1, icon and title), creates one click
 * listener that reports source id 1 to _internalCallbackOnClick, and requests a first pass.
 * executeBindings attaches that listener only when the full-rebind flag 0x2 is set. Because each
 * click reads mOkClickListener afresh, a callback set later through setOkClickListener or
 * setVariable id 30 is used without reattaching.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentCandyPurchaseCompleteBindingImpl extends FragmentCandyPurchaseCompleteBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1, the root and the OK button, have no entry here. Their tags are cleared in
        // the constructor after mapping.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FragmentCandyPurchaseCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slot 0 for the root, slot 1 for the button, and the two ID entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCandyPurchaseCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests the full pass, which covers the callback bit 0x1 too.
                mDirtyFlags = 0x2L;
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
        // Id 30 is the OK-click callback, and a value that is not a Function0 fails the cast with
        // ClassCastException. Every other id returns false.
        boolean variableSet = true;
        // 30: okClickListener
        if (30 == variableId) {
            setOkClickListener((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOkClickListener(@Nullable kotlin.jvm.functions.Function0 OkClickListener) {
        this.mOkClickListener = OkClickListener;
        synchronized(this) {
            // Sets the callback bit, then notifies property 30 and schedules a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0 okClickListener = mOkClickListener;

        // A change to the callback alone gives dirtyFlags 0x1, and 0x1 & 0x2 is 0, so nothing is
        // reattached. The existing listener already reads the new callback on click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.okButton.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // okClickListener
        kotlin.jvm.functions.Function0 okClickListener = mOkClickListener;
        // okClickListener != null
        boolean okClickListenerJavaLangObjectNull = false;



        // Reading the field once into a local means a null callback makes the click a no-op.
        okClickListenerJavaLangObjectNull = (okClickListener) != (null);
        if (okClickListenerJavaLangObjectNull) {


            okClickListener.invoke();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): okClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
