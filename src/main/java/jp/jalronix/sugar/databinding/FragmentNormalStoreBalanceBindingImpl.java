/*
 * Binds the store balance layout to a StoreViewModel, showing its coinBalance and candyBalance
 * LiveData strings in two text views. setModel and the two LiveData change handlers OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock and
 * rewrites only the text whose mask overlaps them, with bit 0x8 marking the full rebind that
 * invalidateAll sets from the constructor.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNormalStoreBalanceBindingImpl extends FragmentNormalStoreBalanceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes. The separator and candy icon have ids but no expressions, so
        // they are found by id into slots 3 and 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.jalronix.sugar.R.id.myCoinSeparator, 3);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.myCandyIcon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentNormalStoreBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, coin text at 1, candy text at 2, separator at 3 and candy
        // icon at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNormalStoreBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the coin and candy LiveData observed through onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myCandyAmount.setTag(null);
        this.myCoinBalance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than ORing it, and both masks in executeBindings include 0x8, so both
     * texts are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 27 is accepted, as the model. Other ids return false and leave state unchanged.
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.store.StoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both text masks, so a new model re-reads both balances and moves both
     * observers to its LiveData.
     */
    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.store.StoreViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Field 0 is coinBalance and field 1 is candyBalance, matching the registration slots in
     * executeBindings. Each handler sets its bit only for fieldId 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCoinBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCandyBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCoinBalance(androidx.lifecycle.LiveData<java.lang.String> ModelCoinBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCandyBalance(androidx.lifecycle.LiveData<java.lang.String> ModelCandyBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, a candy balance change sets 0x2: 0x2 & 0xd is 0 and 0x2 & 0xe is nonzero, so
     * only the candy balance is re-read and only myCandyAmount is rewritten. A null model or
     * LiveData leaves the value null, and setText receives null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> modelCandyBalance = null;
        java.lang.String modelCandyBalanceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelCoinBalance = null;
        jp.jalronix.sugar.view.store.StoreViewModel model = mModel;
        java.lang.String modelCoinBalanceGetValue = null;

        // 0xf covers all four bits, so this guard passes on any change.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.coinBalance
                        modelCoinBalance = model.getCoinBalance();
                    }
                    // Registering on each pass keeps slot 0 observing the current model's
                    // coinBalance.
                    updateLiveDataRegistration(0, modelCoinBalance);


                    if (modelCoinBalance != null) {
                        // read model.coinBalance.getValue()
                        modelCoinBalanceGetValue = modelCoinBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.candyBalance
                        modelCandyBalance = model.getCandyBalance();
                    }
                    // Slot 1 tracks candyBalance the same way, and its changes come back through
                    // onFieldChange case 1.
                    updateLiveDataRegistration(1, modelCandyBalance);


                    if (modelCandyBalance != null) {
                        // read model.candyBalance.getValue()
                        modelCandyBalanceGetValue = modelCandyBalance.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCandyAmount, modelCandyBalanceGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCoinBalance, modelCoinBalanceGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.coinBalance
        flag 1 (0x2L): model.candyBalance
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
