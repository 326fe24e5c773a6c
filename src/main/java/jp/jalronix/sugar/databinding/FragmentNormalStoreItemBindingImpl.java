/*
 * Binds the store item layout. Its content is hidden while the model's storeItemLoading is true,
 * and its two settlement term buttons call whichever callbacks are set at click time. Setters and
 * the LiveData callback only mark bits in mDirtyFlags and request a rebind, and executeBindings
 * applies them later. Clicks come back through _internalCallbackOnClick with source id 1 or 2.
 * That method reads the current listener field rather than anything held by the button, so
 * changing a listener needs no view update.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentNormalStoreItemBindingImpl extends FragmentNormalStoreItemBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts here. The id map places candyItems, coinTitle and coinItems in slots 4,
     * 5 and 6 of the 7-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.candyItems, 4);
        sViewsWithIds.put(R.id.coinTitle, 5);
        sViewsWithIds.put(R.id.coinItems, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * There is one click forwarder per button, created once in the constructor: source id 1 for
     * the act-on-settlement button and 2 for the funds-settlement button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentNormalStoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNormalStoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for storeItemLoading.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.storeTermsActOnSettlement.setTag(null);
        this.storeTermsFundsSettlement.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback2 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        // The callbacks are created before invalidateAll, so the first pass, which wires them on
        // flag 0x10, never sees null fields.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, the one bit that installs the click handlers, so the buttons are rewired
     * only on a full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Ids 27, 1 and 12 route to the model, the act-on-settlement listener and the funds-settlement
     * listener. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.store.StoreViewModel) variable);
        }
        else if (1 == variableId) {
            setActOnSettlementListener((kotlin.jvm.functions.Function0) variable);
        }
        else if (12 == variableId) {
            setFundsSettlementListener((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.store.StoreViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Flags 0x4 and 0x8 are not part of any mask that executeBindings tests, so nothing is
     * redrawn. A new listener still takes effect, because the click path reads the field when the
     * button is pressed.
     */
    public void setActOnSettlementListener(@Nullable kotlin.jvm.functions.Function0 ActOnSettlementListener) {
        this.mActOnSettlementListener = ActOnSettlementListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFundsSettlementListener(@Nullable kotlin.jvm.functions.Function0 FundsSettlementListener) {
        this.mFundsSettlementListener = FundsSettlementListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists. A whole-value change (fieldId 0) on storeItemLoading sets flag 0x1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStoreItemLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStoreItemLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelStoreItemLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the dirty bits under the lock before working, so a change during the pass triggers a
     * new one. Mask 0x13 covers invalidate-all, the model and storeItemLoading.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelStoreItemLoadingBooleanViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelStoreItemLoading = null;
        jp.jalronix.sugar.view.store.StoreViewModel model = mModel;
        boolean modelStoreItemLoadingInvokeValue = false;

        if ((dirtyFlags & 0x13L) != 0) {


                if (model != null) {
                    // read model.storeItemLoading
                    modelStoreItemLoading = model.getStoreItemLoading();
                }
            // Registering slot 0 on each pass follows the current model's LiveData; with a null
            // model the slot receives null.
            updateLiveDataRegistration(0, modelStoreItemLoading);


                // read model.storeItemLoading.getValue(), a missing value counts as false
                modelStoreItemLoadingInvokeValue = androidx.databinding.ViewDataBinding.safeUnbox(modelStoreItemLoading != null ? modelStoreItemLoading.getValue() : null);
            if((dirtyFlags & 0x13L) != 0) {
                if(modelStoreItemLoadingInvokeValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // This is the inverse of the parent screen's loading indicator. True gives
                // INVISIBLE, so the content keeps its space while hidden; false, a null LiveData
                // or a null value give VISIBLE.
                modelStoreItemLoadingBooleanViewINVISIBLEViewVISIBLE = ((modelStoreItemLoadingInvokeValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setVisibility(modelStoreItemLoadingBooleanViewINVISIBLEViewVISIBLE);
        }
        // Wired only on full invalidation, because the callback objects never change. The third
        // argument to safeClick is null here.
        if ((dirtyFlags & 0x10L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.storeTermsActOnSettlement, this.mCallback1, null);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.storeTermsFundsSettlement, this.mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId picks the listener; any id other than 1 or 2 does nothing. A null listener
        // makes the click a no-op, and the local copy keeps the null check and the invoke on the
        // same reference.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // actOnSettlementListener
                kotlin.jvm.functions.Function0 actOnSettlementListener = mActOnSettlementListener;
                // actOnSettlementListener != null
                boolean actOnSettlementListenerJavaLangObjectNull = false;



                actOnSettlementListenerJavaLangObjectNull = (actOnSettlementListener) != (null);
                if (actOnSettlementListenerJavaLangObjectNull) {



                    actOnSettlementListener.invoke();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fundsSettlementListener
                kotlin.jvm.functions.Function0 fundsSettlementListener = mFundsSettlementListener;
                // fundsSettlementListener != null
                boolean fundsSettlementListenerJavaLangObjectNull = false;



                fundsSettlementListenerJavaLangObjectNull = (fundsSettlementListener) != (null);
                if (fundsSettlementListenerJavaLangObjectNull) {



                    fundsSettlementListener.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.storeItemLoading
        flag 1 (0x2L): model
        flag 2 (0x4L): actOnSettlementListener
        flag 3 (0x8L): fundsSettlementListener
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): model.storeItemLoading.getValue() ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): model.storeItemLoading.getValue() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
