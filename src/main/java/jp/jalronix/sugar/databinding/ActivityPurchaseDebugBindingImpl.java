/*
 * Concrete binding for the purchase debug screen; it shows the model's coin and candy balances as
 * text and keeps them current. Each LiveData balance is observed in its own slot, 0 for candy and
 * 1 for coin. A new value reaches onFieldChange, which sets that slot's dirty bit, and the next
 * executeBindings rebuilds only the text whose mask includes a set bit. setModel sets 0x4 and
 * invalidateAll sets 0x8, and both masks contain those bits, so either call refreshes both texts
 * and re-registers both observers. The RecyclerView is only located here; this class does not fill
 * it.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.jalronix.sugar.R;

public class ActivityPurchaseDebugBindingImpl extends ActivityPurchaseDebugBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView needs this table. The root and the two text views in slots 0 to 2
        // are found by mapBindings without it.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows the coin balance, and mboundView2 below shows the candy balance.
     */
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView1;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView2;

    public ActivityPurchaseDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.emoji.widget.EmojiTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.emoji.widget.EmojiTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root view with this binding so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which lies in both the 0xd and 0xe masks, so the first pass fills
                // both texts.
                mDirtyFlags = 0x8L;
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
        // Same id check as other bindings on this model property: any id other than 27 returns
        // false.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.debug.purchase.PurchaseDebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.debug.purchase.PurchaseDebugViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is in both masks, so a new model refreshes both texts and moves both observers
            // to the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for candy, 1 for coin.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCandyBalance((androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.purchase.candy.CandyBalance>) object, fieldId);
            case 1 :
                return onChangeModelCoinBalance((androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.purchase.coin.CoinBalance>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCandyBalance(androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.purchase.candy.CandyBalance> ModelCandyBalance, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true tells ViewDataBinding to schedule
        // a rebind; returning false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCoinBalance(androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.purchase.coin.CoinBalance> ModelCoinBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in mask 0xe only, so a coin update redoes just the coin text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock, so a change that arrives during
            // binding sets bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelCandyBalanceJavaLangStringCandyBalance = null;
        java.lang.String modelCoinBalanceJavaLangStringCoinBalance = null;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.purchase.candy.CandyBalance> modelCandyBalance = null;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.purchase.coin.CoinBalance> modelCoinBalance = null;

        jp.jalronix.sugar.view.debug.purchase.PurchaseDebugViewModel Model = mModel;
        // 0xf is the union of all four bits; when none of them is set, nothing is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8: the candy data changed, a new model was set, or a full
            // invalidate ran.
            if ((dirtyFlags & 0xdL) != 0) {
                if (Model != null) {
                    // read model.candyBalance
                    modelCandyBalance = Model.getCandyBalance();
                }
                // Called even when the model or its LiveData is null, and in that case the slot's
                // previous observer is removed. LiveData updates only arrive once a lifecycle
                // owner has been set on this binding.
                updateLiveDataRegistration(0, modelCandyBalance);

                jp.jalronix.sugar.domain.purchase.candy.CandyBalance candyBalance = null;
                if (modelCandyBalance != null) {
                    // read model.candyBalance.getValue()
                    candyBalance = modelCandyBalance.getValue();
                }
                // Builds a fixed label prefix followed by the amount. When the model, its LiveData
                // or the current value is null, the amount shown is 0. For example, candy LiveData
                // that holds no value yet gives the label followed by 0.
                modelCandyBalanceJavaLangStringCandyBalance = ((new java.lang.StringBuilder()).append("こんぺいとう残高: ").append(candyBalance != null ? candyBalance.getAmount() : 0).toString());
            }
            // 0xe is 0x2 | 0x4 | 0x8: the coin data changed, a new model was set, or a full
            // invalidate ran.
            if ((dirtyFlags & 0xeL) != 0) {
                if (Model != null) {
                    // read model.coinBalance
                    modelCoinBalance = Model.getCoinBalance();
                }
                updateLiveDataRegistration(1, modelCoinBalance);

                jp.jalronix.sugar.domain.purchase.coin.CoinBalance coinBalance = null;
                if (modelCoinBalance != null) {
                    // read model.coinBalance.getValue()
                    coinBalance = modelCoinBalance.getValue();
                }
                modelCoinBalanceJavaLangStringCoinBalance = ((new java.lang.StringBuilder()).append("コイン残高: ").append(coinBalance != null ? coinBalance.getAmount() : 0).toString());
            }
        }
        // Worked case: a coin update leaves dirtyFlags at 0x2. 0x2 & 0xd is 0, so the candy text
        // and its registration are skipped. 0x2 & 0xe is 0x2, so only mboundView1 is set.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelCoinBalanceJavaLangStringCoinBalance);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelCandyBalanceJavaLangStringCandyBalance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.candyBalance
        flag 1 (0x2L): model.coinBalance
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
