/*
 * Binds the in-player store layout to a StoreViewModel and routes its five click targets to the
 * model or to caller-supplied callbacks. Setters and LiveData change events set bits in
 * mDirtyFlags under a lock and then ask for a rebind. executeBindings snapshots and clears those
 * bits, re-reads only the inputs whose bits are set, re-registers the three LiveData observers,
 * and applies visibility and text to the views. Clicks arrive through numbered OnClickListener
 * objects at _internalCallbackOnClick. That method reads the current fields at click time, so
 * changing a callback takes effect without rebinding the views.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;

public class FragmentInPlayerStoreBindingImpl extends FragmentInPlayerStoreBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives no include information.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13–20 of the bindings array. Slots 0–12 belong to views located
     * another way, and the constructor clears their tags after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.touchCloseArea, 13);
        sViewsWithIds.put(R.id.storeRoot, 14);
        sViewsWithIds.put(R.id.candyItems, 15);
        sViewsWithIds.put(R.id.coinItems, 16);
        sViewsWithIds.put(R.id.succeed, 17);
        sViewsWithIds.put(R.id.succeedIcon, 18);
        sViewsWithIds.put(R.id.succedText, 19);
        sViewsWithIds.put(R.id.terms, 20);
    }
    // views
    @NonNull
    private final jp.jalronix.sugar.viewSupport.rich.RichButton mboundView10;
    @NonNull
    private final jp.jalronix.sugar.viewSupport.rich.RichButton mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public FragmentInPlayerStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering indices 0–20. That matches the highest
        // index, 20, mapped for terms.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentInPlayerStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0–2 for storeItemLoading, inPlayerStoreMode and
        // coinBalance, in the order used by updateLiveDataRegistration. Each cast's index must
        // match the view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[13]
            );
        // Clears the tags on views found by index so that the tags do not stay on the live views.
        this.backIcon.setTag(null);
        this.candyStore.setTag(null);
        this.changeToCoinMode.setTag(null);
        this.coinAmount.setTag(null);
        this.coinAmount2.setTag(null);
        this.coinIcon.setTag(null);
        this.coinIcon2.setTag(null);
        this.coinStore.setTag(null);
        this.fragmentRoot.setTag(null);
        this.helpIcon.setTag(null);
        this.mboundView10 = (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (jp.jalronix.sugar.viewSupport.rich.RichButton) bindings[11];
        this.mboundView11.setTag(null);
        this.progressBar.setTag(null);
        // Attaches this binding to the root view so the root can later be resolved back to it.
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 4);
        mCallback36 = new OnClickListener(this, 5);
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 3);
        // Must run after the callbacks are created, because the first binding pass attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of OR-ing them. Bit 0x80 is part of every mask
                // tested in executeBindings (0x8f, 0x89, 0x8a, 0x8c, 0x80), so the next pass
                // recomputes every view and reattaches every listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any input or LiveData bit is still waiting for executeBindings to consume
     * it.
     */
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
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.store.StoreViewModel) variable);
        }
        else if (12 == variableId) {
            setFundsSettlementListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (1 == variableId) {
            setActOnSettlementListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (38 == variableId) {
            setOpenHelpListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in the masks 0x89, 0x8a and 0x8c. A new model therefore makes the next pass fetch
     * all three LiveData afresh and move the observers onto them.
     */
    public void setModel(@Nullable jp.jalronix.sugar.view.store.StoreViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings includes 0x10, 0x20 or 0x40. Setting a callback only schedules a
     * pass; the click handler reads the new field directly.
     */
    public void setFundsSettlementListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> FundsSettlementListener) {
        this.mFundsSettlementListener = FundsSettlementListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setActOnSettlementListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> ActOnSettlementListener) {
        this.mActOnSettlementListener = ActOnSettlementListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setOpenHelpListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OpenHelpListener) {
        this.mOpenHelpListener = OpenHelpListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Returning true records the
     * change as needing a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStoreItemLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelInPlayerStoreMode((androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.store.StoreViewModel.InPlayerStoreMode>) object, fieldId);
            case 2 :
                return onChangeModelCoinBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStoreItemLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelStoreItemLoading, int fieldId) {
        // fieldId 0 is the id used when the LiveData value itself changed. This sets bit 0x1,
        // which falls within the 0x89 mask that drives the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInPlayerStoreMode(androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.store.StoreViewModel.InPlayerStoreMode> ModelInPlayerStoreMode, int fieldId) {
        // Sets bit 0x2, which falls within the 0x8a mask that controls the candy and coin panels.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCoinBalance(androidx.lifecycle.LiveData<java.lang.String> ModelCoinBalance, int fieldId) {
        // Sets bit 0x4, which falls within the 0x8c mask that controls the balance texts and coin
        // icons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the dirty bits through the masks and writes results only to the views whose inputs
        // changed since the last pass.
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means that a change arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.store.StoreViewModel model = mModel;
        kotlin.jvm.functions.Function0<kotlin.Unit> fundsSettlementListener = mFundsSettlementListener;
        kotlin.jvm.functions.Function0<kotlin.Unit> actOnSettlementListener = mActOnSettlementListener;
        int modelStoreItemLoadingViewVISIBLEViewGONE = 0;
        boolean modelInPlayerStoreModeEqualsModelCandyModeInPlayerStoreModeModelCandyMode = false;
        androidx.lifecycle.LiveData<java.lang.String> modelCoinBalance = null;
        java.lang.String modelCoinBalanceGetValue = null;
        jp.jalronix.sugar.view.store.StoreViewModel.InPlayerStoreMode modelInPlayerStoreMode = null;
        int modelInPlayerStoreModeEqualsModelCoinModeInt0VISIBLEViewVISIBLE = 0;
        int modelCoinBalanceGetValueViewVISIBLEViewGONE = 0;
        boolean javaLangObjectModelCoinBalanceGetValueNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelStoreItemLoading = null;
        java.lang.Boolean modelStoreItemLoadingGetValue = null;
        boolean safeUnboxModelStoreItemLoadingGetValue = false;
        androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.store.StoreViewModel.InPlayerStoreMode> modelInPlayerStoreMode1 = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> openHelpListener = mOpenHelpListener;
        boolean modelInPlayerStoreModeEqualsModelCoinMode = false;

        // 0x8f combines the three LiveData bits, the model bit and the full-invalidate bit. Only
        // the setter bits 0x10–0x40 skip every read.
        if ((dirtyFlags & 0x8fL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                    if (model != null) {
                        // read model.storeItemLoading
                        modelStoreItemLoading = model.getStoreItemLoading();
                    }
                    // When model is null, this registers null and removes any observer left in
                    // slot 0 from an earlier model.
                    updateLiveDataRegistration(0, modelStoreItemLoading);


                    if (modelStoreItemLoading != null) {
                        // read model.storeItemLoading.getValue()
                        modelStoreItemLoadingGetValue = modelStoreItemLoading.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.storeItemLoading.getValue())
                    safeUnboxModelStoreItemLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelStoreItemLoadingGetValue);
                // The branch bits 0x800 and 0x400 are set only on the local copy and are not
                // tested later in this method.
                if((dirtyFlags & 0x89L) != 0) {
                    if(safeUnboxModelStoreItemLoadingGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read ViewDataBinding.safeUnbox(model.storeItemLoading.getValue()) ? View.VISIBLE : View.GONE
                    modelStoreItemLoadingViewVISIBLEViewGONE = ((safeUnboxModelStoreItemLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                    if (model != null) {
                        // read model.inPlayerStoreMode
                        modelInPlayerStoreMode1 = model.getInPlayerStoreMode();
                    }
                    // This is the same re-registration as for slot 0, here for the mode LiveData
                    // in slot 1.
                    updateLiveDataRegistration(1, modelInPlayerStoreMode1);


                    if (modelInPlayerStoreMode1 != null) {
                        // read model.inPlayerStoreMode.getValue()
                        modelInPlayerStoreMode = modelInPlayerStoreMode1.getValue();
                    }


                    // read model.inPlayerStoreMode.getValue() == InPlayerStoreMode.Coin
                    modelInPlayerStoreModeEqualsModelCoinMode = (modelInPlayerStoreMode) == (jp.jalronix.sugar.view.store.StoreViewModel.InPlayerStoreMode.Coin);
                if((dirtyFlags & 0x8aL) != 0) {
                    if(modelInPlayerStoreModeEqualsModelCoinMode) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read model.inPlayerStoreMode.getValue() == InPlayerStoreMode.Coin ? View.VISIBLE : View.INVISIBLE
                    modelInPlayerStoreModeEqualsModelCoinModeInt0VISIBLEViewVISIBLE = (modelInPlayerStoreModeEqualsModelCoinMode) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                    // read model.inPlayerStoreMode.getValue() == InPlayerStoreMode.Candy
                    modelInPlayerStoreModeEqualsModelCandyModeInPlayerStoreModeModelCandyMode = (modelInPlayerStoreMode) == (jp.jalronix.sugar.view.store.StoreViewModel.InPlayerStoreMode.Candy);
                if((dirtyFlags & 0x8aL) != 0) {
                    if(modelInPlayerStoreModeEqualsModelCandyModeInPlayerStoreModeModelCandyMode) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                    if (model != null) {
                        // read model.coinBalance
                        modelCoinBalance = model.getCoinBalance();
                    }
                    // This is the same re-registration as before, here for the balance LiveData in
                    // slot 2.
                    updateLiveDataRegistration(2, modelCoinBalance);


                    if (modelCoinBalance != null) {
                        // read model.coinBalance.getValue()
                        modelCoinBalanceGetValue = modelCoinBalance.getValue();
                    }


                    // read model.coinBalance.getValue() != null
                    javaLangObjectModelCoinBalanceGetValueNull = (modelCoinBalanceGetValue) != (null);
                if((dirtyFlags & 0x8cL) != 0) {
                    if(javaLangObjectModelCoinBalanceGetValueNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read model.coinBalance.getValue() != null ? View.VISIBLE : View.GONE
                    modelCoinBalanceGetValueViewVISIBLEViewGONE = ((javaLangObjectModelCoinBalanceGetValueNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Runs only on a full invalidate. The callbacks are final and read their fields at click
        // time, so attaching them once is enough.
        if ((dirtyFlags & 0x80L) != 0) {

            this.backIcon.setOnClickListener(mCallback34);
            this.changeToCoinMode.setOnClickListener(mCallback32);
            this.helpIcon.setOnClickListener(mCallback33);
            this.mboundView10.setOnClickListener(mCallback35);
            this.mboundView11.setOnClickListener(mCallback36);
        }
        // The candy panel's visibility is computed inline from the Candy comparison, while the
        // coin panel uses the value computed above.
        if ((dirtyFlags & 0x8aL) != 0) {

            this.candyStore.setVisibility(modelInPlayerStoreModeEqualsModelCandyModeInPlayerStoreModeModelCandyMode ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            this.coinStore.setVisibility(modelInPlayerStoreModeEqualsModelCoinModeInt0VISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // Both amount fields show the same string and share one visibility, so they always
            // appear together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinAmount, modelCoinBalanceGetValue);
            this.coinAmount.setVisibility(modelCoinBalanceGetValueViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinAmount2, modelCoinBalanceGetValue);
            this.coinAmount2.setVisibility(modelCoinBalanceGetValueViewVISIBLEViewGONE);
            this.coinIcon.setVisibility(modelCoinBalanceGetValueViewVISIBLEViewGONE);
            this.coinIcon2.setVisibility(modelCoinBalanceGetValueViewVISIBLEViewGONE);
        }
        // The progress bar is updated only when the model or storeItemLoading changed, or on a
        // full invalidate.
        if ((dirtyFlags & 0x89L) != 0) {

            this.progressBar.setVisibility(modelStoreItemLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // fundsSettlementListener
        kotlin.jvm.functions.Function0<kotlin.Unit> fundsSettlementListener = mFundsSettlementListener;
        // actOnSettlementListener
        kotlin.jvm.functions.Function0<kotlin.Unit> actOnSettlementListener = mActOnSettlementListener;
        // model
        jp.jalronix.sugar.view.store.StoreViewModel model = mModel;
        // openHelpListener
        kotlin.jvm.functions.Function0<kotlin.Unit> openHelpListener = mOpenHelpListener;
        // model != null
        boolean modelJavaLangObjectNull = false;

        int callbackArg_0_1 = sourceId;
        switch(callbackArg_0_1) {
            // Source 1 is changeToCoinMode. It toggles the mode on the model, and the resulting
            // LiveData change comes back through slot 1 to swap the panels.
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toggleInPlayerStoreMode();
                }
                break;
            }
            // Source 2 is helpIcon, which runs the open-help callback.
            case 2: {
                // openHelpListener != null
                boolean openHelpListenerJavaLangObjectNull = (openHelpListener) != (null);
                if (openHelpListenerJavaLangObjectNull) {




                    openHelpListener.invoke();
                }
                break;
            }
            // Source 3 is backIcon, which toggles the mode exactly as source 1 does.
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toggleInPlayerStoreMode();
                }
                break;
            }
            // Source 4 is mboundView10, which runs the act-on-settlement callback.
            case 4: {
                // actOnSettlementListener != null
                boolean actOnSettlementListenerJavaLangObjectNull = (actOnSettlementListener) != (null);
                if (actOnSettlementListenerJavaLangObjectNull) {




                    actOnSettlementListener.invoke();
                }
                break;
            }
            // Source 5 is mboundView11, which runs the funds-settlement callback. Any id other
            // than 1–5 falls through and does nothing.
            case 5: {
                // fundsSettlementListener != null
                boolean fundsSettlementListenerJavaLangObjectNull = (fundsSettlementListener) != (null);
                if (fundsSettlementListenerJavaLangObjectNull) {




                    fundsSettlementListener.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.storeItemLoading
        flag 1 (0x2L): model.inPlayerStoreMode
        flag 2 (0x4L): model.coinBalance
        flag 3 (0x8L): model
        flag 4 (0x10L): fundsSettlementListener
        flag 5 (0x20L): actOnSettlementListener
        flag 6 (0x40L): openHelpListener
        flag 7 (0x80L): null
        flag 8 (0x100L): model.coinBalance.getValue() != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): model.coinBalance.getValue() != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): model.storeItemLoading.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): model.storeItemLoading.getValue() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.inPlayerStoreMode.getValue() == InPlayerStoreMode.Coin ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): model.inPlayerStoreMode.getValue() == InPlayerStoreMode.Coin ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): model.inPlayerStoreMode.getValue() == InPlayerStoreMode.Candy ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): model.inPlayerStoreMode.getValue() == InPlayerStoreMode.Candy ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
