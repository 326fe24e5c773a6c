/*
 * Wires the purchase-confirm buttons to two Kotlin Function0 callbacks. The constructor maps five
 * slots, with the purchase button in slot 1 and the back button in slot 2. It also builds two
 * listeners that report source ids 1 and 2 to _internalCallbackOnClick, and it requests a first
 * pass. executeBindings attaches both listeners on the full-rebind bit 0x4.
 * _internalCallbackOnClick then picks the exchange callback for id 1 and the back callback for id
 * 2, reading each field at click time, so later setter calls need no reattachment.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentCandyPurchaseConfirmBindingImpl extends FragmentCandyPurchaseConfirmBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 (root, purchase button, back button) have no entry here. Their tags are
        // cleared in the constructor once mapBindings has placed them.
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public FragmentCandyPurchaseConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root, the two buttons and the two ID entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCandyPurchaseConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: back button from slot 2, then description,
        // progress bar, and the purchase button from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[1]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback73 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, above the two callback bits 0x1 and 0x2.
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
        // Id 3 sets the back callback and id 11 the exchange callback. Any other id returns false,
        // and a value that is not a Function0 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 3: backClickListener, 11: exchangeClickListener
        if (3 == variableId) {
            setBackClickListener((kotlin.jvm.functions.Function0) variable);
        }
        else if (11 == variableId) {
            setExchangeClickListener((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackClickListener(@Nullable kotlin.jvm.functions.Function0 BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            // Back uses bit 0x1 and property 3, and exchange below uses bit 0x2 and property 11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setExchangeClickListener(@Nullable kotlin.jvm.functions.Function0 ExchangeClickListener) {
        this.mExchangeClickListener = ExchangeClickListener;
        synchronized(this) {
            // Sets only the exchange bit before notifying property 11 and scheduling a pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0 backClickListener = mBackClickListener;
        kotlin.jvm.functions.Function0 exchangeClickListener = mExchangeClickListener;

        // Only a full pass attaches listeners. For example, after setExchangeClickListener
        // dirtyFlags is 0x2, and 0x2 & 0x4 is 0, so the buttons keep their listeners, which read
        // the new callback on the next click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mCallback73);
            this.purchaseButton.setOnClickListener(mCallback72);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 comes from mCallback72 on the purchase button and source 2 from mCallback73 on
        // the back button. Any other id falls through and nothing happens.
        switch(sourceId) {
            case 1: {
                // exchangeClickListener
                kotlin.jvm.functions.Function0 exchangeClickListener = mExchangeClickListener;
                // exchangeClickListener != null
                boolean exchangeClickListenerJavaLangObjectNull = false;



                // Reading the field once into a local means a null exchange callback makes the tap
                // a no-op.
                exchangeClickListenerJavaLangObjectNull = (exchangeClickListener) != (null);
                if (exchangeClickListenerJavaLangObjectNull) {


                    exchangeClickListener.invoke();
                }
                break;
            }
            case 2: {
                // backClickListener
                kotlin.jvm.functions.Function0 backClickListener = mBackClickListener;
                // backClickListener != null
                boolean backClickListenerJavaLangObjectNull = false;



                // The same null check applies to the back callback.
                backClickListenerJavaLangObjectNull = (backClickListener) != (null);
                if (backClickListenerJavaLangObjectNull) {


                    backClickListener.invoke();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): exchangeClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
