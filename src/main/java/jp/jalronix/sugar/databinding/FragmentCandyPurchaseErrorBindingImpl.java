/*
 * Implements the candy purchase error binding with a dirty-bit scheme. setMessage and
 * setOkClickListener each store their value, set one bit and request a rebind; executeBindings
 * then takes and clears the mask to decide what to refresh. The message is copied into
 * messageView. The OK button gets a single OnClickListener on a full pass, which forwards each
 * click to the OK callback held at that moment.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;

public class FragmentCandyPurchaseErrorBindingImpl extends FragmentCandyPurchaseErrorBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // titleView has an id but no binding expression, so mapBindings stores it in slot 3.
        sViewsWithIds.put(R.id.titleView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback68;

    public FragmentCandyPurchaseErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root in 0, messageView in 1 and okButton in 2 (found through
        // their binding tags), and titleView in 3 (found through sViewsWithIds).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCandyPurchaseErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        this.okButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback68 = new OnClickListener(this, 1);
        // Sets the full-pass flag 0x4, so the first executeBindings shows the message and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending single-variable bits, which is harmless because 0x4
                // lies in both masks of executeBindings.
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
        // The ids match those passed to notifyPropertyChanged. Any other id changes nothing and
        // returns false.
        if (25 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setOkClickListener((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setOkClickListener(@Nullable kotlin.jvm.functions.Function0 OkClickListener) {
        this.mOkClickListener = OkClickListener;
        synchronized(this) {
            // 0x2 is in neither mask of executeBindings, because the click callback reads
            // mOkClickListener at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed under the lock, so a setter called mid-pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        kotlin.jvm.functions.Function0 okClickListener = mOkClickListener;

        // 0x5 is message (0x1) plus full pass (0x4). Example: setMessage alone leaves 0x1, and 0x1
        // & 0x5 is 0x1, so the text updates. A null message is passed to setText as null.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached on a full pass only; the listener itself never needs replacing.
            this.okButton.setOnClickListener(mCallback68);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // okClickListener
        kotlin.jvm.functions.Function0 okClickListener = mOkClickListener;
        // okClickListener != null
        boolean okClickListenerJavaLangObjectNull = false;



        // Only one callback exists, so sourceId is not checked. A click before any listener is set
        // does nothing.
        okClickListenerJavaLangObjectNull = (okClickListener) != (null);
        if (okClickListenerJavaLangObjectNull) {



            okClickListener.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): okClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
