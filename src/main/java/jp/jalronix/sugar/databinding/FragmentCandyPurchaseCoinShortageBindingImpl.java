/*
 * Wires the coin-shortage back button to a Kotlin Function0 callback. The constructor maps five
 * slots (the root in slot 0, the button in slot 1 and three ID entries), creates one click
 * listener that routes back through _internalCallbackOnClick with source id 1, and requests a
 * first pass. executeBindings attaches that listener when the full-rebind flag 0x2 is set. The
 * click handler reads mBackClickListener at click time, so replacing the callback through
 * setBackClickListener or setVariable takes effect without reattaching the listener.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentCandyPurchaseCoinShortageBindingImpl extends FragmentCandyPurchaseCoinShortageBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root and the back button in slot 1 have no entry here. Their tags are cleared in the
        // constructor once mapBindings has placed them.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentCandyPurchaseCoinShortageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCandyPurchaseCoinShortageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The callback bit 0x1 is left off because a full pass
                // covers it.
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
        // Id 3 is the back-click callback, and a value that is not a Function0 fails the cast with
        // ClassCastException. Any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        // 3: backClickListener
        if (3 == variableId) {
            setBackClickListener((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackClickListener(@Nullable kotlin.jvm.functions.Function0 BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            // Marks the callback bit, then notifies observers of property 3 and schedules a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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

        // Only the full-rebind bit attaches the listener. For example, after setBackClickListener
        // dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so the button keeps its listener, which already
        // looks the callback up on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // backClickListener
        kotlin.jvm.functions.Function0 backClickListener = mBackClickListener;
        // backClickListener != null
        boolean backClickListenerJavaLangObjectNull = false;



        // The field is read once into a local, so a null callback turns the click into a no-op
        // instead of throwing.
        backClickListenerJavaLangObjectNull = (backClickListener) != (null);
        if (backClickListenerJavaLangObjectNull) {


            backClickListener.invoke();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
