/*
 * Fills a candy store cell from a CandyItemCellModel. The item's price text goes into coinAmount,
 * its url to the item image, and its amount text into a formatted label whose colour follows the
 * inverseColor flag. setModel and invalidateAll mark bits in mDirtyFlags and request a rebind, and
 * executeBindings consumes those bits and writes the views. Taps on the storeItem layout go
 * through mCallback1 to _internalCallbackOnClick, which passes the model's current item to its
 * click listener.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class StoreCandyItemCellBindingImpl extends StoreCandyItemCellBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // amountArea and coinIcon are found by id and land in slots 4 and 5; slots 0 to 3 hold the
        // views the constructor untags.
        sViewsWithIds.put(R.id.amountArea, 4);
        sViewsWithIds.put(R.id.coinIcon, 5);
    }
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public StoreCandyItemCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching the six views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreCandyItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags the mapping used to find these views. amountArea and coinIcon were found
        // by id and are left untouched.
        this.coinAmount.setTag(null);
        this.itemImage.setTag(null);
        this.itemLabel.setTag(null);
        this.storeItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // The first pass is a full refresh that fills the views and attaches the tap handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting -1L with bit 0x2 alone. A pending 0x1 is still covered,
                // because 0x2 also satisfies the 0x3 check in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 is the only variable this binding takes; any other id returns false.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.store.CandyItemCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.store.CandyItemCellModel Model) {
        // Assigned before the bit is set, so the scheduled pass reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setModel during this pass leaves new
            // bits behind and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.store.CandyItemCellModel Model = mModel;
        java.lang.String itemLabelAndroidStringShopCandyAmountFormatItemAmountText = null;
        android.net.Uri itemUrl = null;
        java.lang.String itemPriceText = null;
        jp.jalronix.sugar.view.store.CandyItem item = null;
        java.lang.String itemAmountText = null;
        int modelInverseColorColorResId = 0;
        boolean modelInverseColor = false;

        // Runs on a model change (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves item null and inverseColor false, so the texts and url stay
                // null and the martinique colour is chosen.
                if (Model != null) {
                    // read model.item
                    item = Model.getItem();
                    // read model.inverseColor
                    modelInverseColor = Model.getInverseColor();
                }


                // Example: an amountText of "10" is passed as the argument to the
                // shop_candyAmountFormat string for the label. With no item, the format string
                // still runs and receives null.
                if (item != null) {
                    // read model.item.priceText
                    itemPriceText = item.getPriceText();
                    // read model.item.url
                    itemUrl = item.getUrl();
                    // read model.item.amountText
                    itemAmountText = item.getAmountText();
                }


                // read model.inverseColor ? R.color.white : R.color.martinique
                modelInverseColorColorResId = ((androidx.databinding.ViewDataBinding.safeUnbox(modelInverseColor)) ? (R.color.white) : (R.color.martinique));
            if((dirtyFlags & 0x3L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(modelInverseColor)) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read @string/shop_candyAmountFormat
                itemLabelAndroidStringShopCandyAmountFormatItemAmountText = itemLabel.getResources().getString(R.string.shop_candyAmountFormat, itemAmountText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinAmount, itemPriceText);
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.itemImage, itemUrl, 0, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabel, itemLabelAndroidStringShopCandyAmountFormatItemAmountText);
            // Applies the colour resource chosen from inverseColor to the label after its text is
            // set: white when true, martinique when false.
            jp.jalronix.sugar.viewSupport.databinding.PlayerModeBinding.textColorResId(this.itemLabel, modelInverseColorColorResId);
        }
        // The tap handler is attached only on a full refresh. Because the callback reads mModel at
        // tap time, a new model needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.storeItem, mCallback1, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.store.CandyItemCellModel Model = mModel;

        // mModel is read once into a local, so the null checks and the calls use the same model.
        // Without a model or a listener the tap is ignored.
        if (Model != null) {
            // read model.clickListener
            kotlin.jvm.functions.Function1<jp.jalronix.sugar.view.store.CandyItem, kotlin.Unit> modelClickListener = Model.getClickListener();
            // Passes the item as read at tap time, which is null if the model holds none.
            if (modelClickListener != null) {
                // read model.item
                modelClickListener.invoke(Model.getItem());
            }
        }
    }
}
