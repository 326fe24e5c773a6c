/*
 * Binds a WelcomeFirstModel to a welcome screen layout. The constructor maps the view tree into a
 * six-slot array, passes the views to the parent class and wraps itself in a click callback.
 * setModel and invalidateAll only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, puts the model's link HTML into
 * excuseTextView and, on the initial bind only, attaches the callback to nextButton. Clicks arrive
 * in _internalCallbackOnClick, which passes the clicked view to the current model's onStart.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentWelcomFirstViewBindingImpl extends FragmentWelcomFirstViewBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts three ids into slots 3 to 5 of the bindings array so mapBindings can place views that
     * have no binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_contents, 3);
        sViewsWithIds.put(R.id.logo_area, 4);
        sViewsWithIds.put(R.id.navigationBarSpacer, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click wrapper with source id 1, created once here and handed to nextButton during the
     * initial bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public FragmentWelcomFirstViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the highest slot index, 5, plus one; a larger id map would need this
        // count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is fixed: 0 root, 1 nextButton, 2 excuseTextView, 3 main contents, 4 logo area, 5
     * spacer; a view whose type changes in the layout makes its cast throw ClassCastException.
     */
    private FragmentWelcomFirstViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (jp.jalronix.sugar.viewSupport.layoutSupport.NavigationBarSpacerForAndroid11) bindings[5]
            , (android.widget.Button) bindings[1]
            );
        this.excuseTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // Sets the initial-bind flag, so the first binding pass attaches the click callback as
        // well as the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending model bit is replaced; the text is still
                // re-read because that branch tests 0x3, which includes 0x2.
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
        boolean variableSet = true;
        // Id 27 is the only variable this layout takes; other ids return false so the caller knows
        // nothing was set, and a value of the wrong type fails the cast.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.registration.WelcomeFirstModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.registration.WelcomeFirstModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 re-runs only the text branch of executeBindings; the click branch needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field exists and no change is
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setModel during this pass sets fresh bits
        // and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned modelString = null;
        jp.jalronix.sugar.view.registration.WelcomeFirstModel model = mModel;

        // Example: after setModel alone dirtyFlags is 0x1; 0x1 & 0x3 is nonzero so the text is
        // rebound, while 0x1 & 0x2 is 0 so the click wiring is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model modelString stays null, so excuseTextView's text is cleared.
                if (model != null) {
                    // read model.linkHtml
                    modelString = model.getLinkHtml();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.excuseTextView, modelString);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.nextButton, mCallback30, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.registration.WelcomeFirstModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // A null model makes the click do nothing; sourceId is not read because this binding has
        // one callback.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onStart(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): initial bind
        flag mapping end*/
}
