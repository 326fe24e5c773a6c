/*
 * Fills a coin store cell from a CoinItemCellModel. The item's price text goes into coinPrice, its
 * url to the image, and its amount text into a formatted label whose colour follows inverseColor.
 * setModel and invalidateAll mark bits in mDirtyFlags and request a rebind, and executeBindings
 * consumes those bits and writes the views. Taps on storeItem reach _internalCallbackOnClick
 * through mCallback1, which hands the model's current item to its click listener.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class StoreCoinItemCellBindingImpl extends StoreCoinItemCellBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all four are reached through the slots filled by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public StoreCoinItemCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 storeItem, 1 itemImage, 2 itemLabel and 3 coinPrice, as the constructor's
        // casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StoreCoinItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags the mapping used to locate each view.
        this.coinPrice.setTag(null);
        this.itemImage.setTag(null);
        this.itemLabel.setTag(null);
        this.storeItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // The first pass is a full refresh that fills every view and attaches the tap handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2 set. A dropped 0x1 is harmless, because 0x2 alone passes the
                // 0x3 check in executeBindings.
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
        // Only variable id 27 is accepted and routed to setModel; others return false.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.store.CoinItemCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.store.CoinItemCellModel Model) {
        // The model is stored before the bit is set, so the scheduled pass sees it.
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
            // Reading and clearing under one lock lets a setModel during this pass queue another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.store.CoinItemCellModel Model = mModel;
        java.lang.String itemLabelAndroidStringShopCoinAmountFormatItemAmountText = null;
        android.net.Uri itemUrl = null;
        java.lang.String itemPriceText = null;
        jp.jalronix.sugar.view.store.CoinItem item = null;
        java.lang.String itemAmountText = null;
        int modelInverseColorColorResId = 0;
        boolean modelInverseColor = false;

        // Either a model change (0x1) or a full refresh (0x2) recomputes all values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves item null and inverseColor false, giving null texts, a null
                // url and the martinique colour.
                if (Model != null) {
                    // read model.item
                    item = Model.getItem();
                    // read model.inverseColor
                    modelInverseColor = Model.getInverseColor();
                }


                // Example: an amountText of "5" becomes the argument to the shop_coinAmountFormat
                // string for the label. With no item, the format string receives null.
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


                // read @string/shop_coinAmountFormat
                itemLabelAndroidStringShopCoinAmountFormatItemAmountText = itemLabel.getResources().getString(R.string.shop_coinAmountFormat, itemAmountText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinPrice, itemPriceText);
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.itemImage, itemUrl, 0, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabel, itemLabelAndroidStringShopCoinAmountFormatItemAmountText);
            // Applies the colour chosen from inverseColor to the label after its text: white when
            // true, martinique when false.
            jp.jalronix.sugar.viewSupport.databinding.PlayerModeBinding.textColorResId(this.itemLabel, modelInverseColorColorResId);
        }
        // Attached only on a full refresh, since the callback looks up mModel itself at tap time.
        if ((dirtyFlags & 0x2L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.storeItem, mCallback1, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.store.CoinItemCellModel Model = mModel;

        // One read of mModel into a local keeps the checks and calls on the same object. A missing
        // model or listener makes the tap do nothing.
        if (Model != null) {
            // read model.clickListener
            kotlin.jvm.functions.Function1<jp.jalronix.sugar.view.store.CoinItem, kotlin.Unit> modelClickListener = Model.getClickListener();
            // The item passed is the one the model holds at tap time, possibly null.
            if (modelClickListener != null) {
                // read model.item
                modelClickListener.invoke(Model.getItem());
            }
        }
    }
}
