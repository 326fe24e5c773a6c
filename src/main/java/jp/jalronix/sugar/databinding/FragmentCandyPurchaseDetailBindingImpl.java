/*
 * Implements the candy purchase detail binding. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits to decide
 * which views to refresh. The candy item fills the price button text, the amount label and the
 * item image. The two buttons get OnClickListener objects once, on a full pass, and forward clicks
 * through _internalCallbackOnClick to whichever Function0 is stored at click time. mDirtyFlags is
 * only read or written inside synchronized(this).
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;

public class FragmentCandyPurchaseDetailBindingImpl extends FragmentCandyPurchaseDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions. Each value is the slot where
        // mapBindings stores the view, so description goes to slot 6, buttonIcon to 7 and
        // progressBar to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.buttonIcon, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback58;
    /**
     * Both callbacks are built once in the constructor and reused. The int given to
     * OnClickListener (1 or 2) is the sourceId later seen by _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback57;

    public FragmentCandyPurchaseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots, indices 0 to 8. Slots not listed in sViewsWithIds
        // (the root and the views at 1 to 5) are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCandyPurchaseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange handles no case. Slots map to the base constructor's parameter order; for
        // example, slot 5 becomes buttonText and slot 3 howToChangeButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (androidx.emoji.widget.EmojiTextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            );
        // These views were found by their tags, which are cleared once the views are held in
        // fields. setRootTag then records this binding on the root view.
        this.buttonText.setTag(null);
        this.exchangeButton.setTag(null);
        this.howToChangeButton.setTag(null);
        this.itemImage.setTag(null);
        this.itemLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new OnClickListener(this, 2);
        mCallback57 = new OnClickListener(this, 1);
        // Sets the full-pass flag, so the first executeBindings fills the texts and the image and
        // attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending single-variable bits are
                // replaced by 0x8. That still refreshes everything, because both masks in
                // executeBindings contain 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll marks a bit until executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on variable id, using the same ids each setter passes to
        // notifyPropertyChanged. An unknown id changes nothing and returns false. A value of the
        // wrong type fails its cast with ClassCastException.
        if (11 == variableId) {
            setExchangeClickListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (4 == variableId) {
            setCandyItem((jp.jalronix.sugar.view.store.CandyItem) variable);
        }
        else if (20 == variableId) {
            setHowToUseClickListener((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExchangeClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> ExchangeClickListener) {
        this.mExchangeClickListener = ExchangeClickListener;
        synchronized(this) {
            // Bit 0x1 is in no mask of executeBindings: the click callback reads
            // mExchangeClickListener when clicked, so a new listener needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setCandyItem(@Nullable jp.jalronix.sugar.view.store.CandyItem CandyItem) {
        this.mCandyItem = CandyItem;
        synchronized(this) {
            // 0x2 falls inside mask 0xa, so the next pass reformats both texts and reloads the
            // image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setHowToUseClickListener(@Nullable kotlin.jvm.functions.Function0 HowToUseClickListener) {
        this.mHowToUseClickListener = HowToUseClickListener;
        synchronized(this) {
            // Like 0x1, bit 0x4 triggers no view work, because the click callback reads
            // mHowToUseClickListener at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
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
        // The mask is copied and zeroed under the lock, so a setter called during this pass sets
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri candyItemUrl = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> exchangeClickListener = mExchangeClickListener;
        jp.jalronix.sugar.view.store.CandyItem candyItem = mCandyItem;
        java.lang.String candyItemAmountText = null;
        java.lang.String candyItemPriceText = null;
        java.lang.String stringBuilderBuilderItemLabelJavaLangCharSequence0itemLabelAndroidStringShopCandyAmountFormatCandyItemCandyItemAmountText = null;
        kotlin.jvm.functions.Function0 howToUseClickListener = mHowToUseClickListener;

        // 0xa is candyItem (0x2) plus full pass (0x8). Example: setCandyItem after the first pass
        // leaves dirtyFlags at 0x2. Since 0x2 & 0xa is 0x2, this block runs; since 0x2 & 0x8 is 0,
        // the listeners are not reattached.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null item, all three values stay null. The format strings are still
                // applied with null arguments, and loadImage receives a null Uri.
                if (candyItem != null) {
                    // read candyItem.amountText
                    candyItemAmountText = candyItem.getAmountText();
                    // read candyItem.url
                    candyItemUrl = candyItem.getUrl();
                    // read candyItem.priceText
                    candyItemPriceText = candyItem.getPriceText();
                }


                // read @string/shop_candyAmountFormat
                stringBuilderBuilderItemLabelJavaLangCharSequence0itemLabelAndroidStringShopCandyAmountFormatCandyItemCandyItemAmountText = itemLabel.getResources().getString(R.string.shop_candyAmountFormat, candyItemAmountText);
                // read @string/candyPurchase_exchange_purchaseButtonFormat
                java.lang.String androidStringCandyPurchaseExchangePurchaseButtonFormatCandyItemCandyItemPriceText = buttonText.getResources().getString(R.string.candyPurchase_exchange_purchaseButtonFormat, candyItemPriceText);


                // buttonText, format=[@string/candyPurchase_exchange_purchaseButtonFormat, candyItem.priceText]
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, androidStringCandyPurchaseExchangePurchaseButtonFormatCandyItemCandyItemPriceText);
                // itemImage, candyItem.url
                jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.itemImage, candyItemUrl, 0, false, null);
                // itemLabel, format=[@string/shop_candyAmountFormat, candyItem.amountText]
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabel, stringBuilderBuilderItemLabelJavaLangCharSequence0itemLabelAndroidStringShopCandyAmountFormatCandyItemCandyItemAmountText);
            }
        // Only a full pass attaches the listeners. They never need replacing, because each click
        // looks up the current Function0.
        if ((dirtyFlags & 0x8L) != 0) {

            this.exchangeButton.setOnClickListener(mCallback58);
            this.howToChangeButton.setOnClickListener(mCallback57);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to OnClickListener in the constructor: 2 belongs to
        // exchangeButton and 1 to howToChangeButton. Each case reads its field at click time and
        // does nothing if it is null.
        switch(sourceId) {
            case 2: {
                // exchangeClickListener
                kotlin.jvm.functions.Function0<kotlin.Unit> exchangeClickListener = mExchangeClickListener;
                // exchangeClickListener != null
                boolean exchangeClickListenerJavaLangObjectNull = false;

                exchangeClickListenerJavaLangObjectNull = (exchangeClickListener) != (null);
                if (exchangeClickListenerJavaLangObjectNull) {



                    exchangeClickListener.invoke();
                }
                break;
            }
            case 1: {
                // howToUseClickListener
                kotlin.jvm.functions.Function0 howToUseClickListener = mHowToUseClickListener;

                if (howToUseClickListener != null) {
                    howToUseClickListener.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exchangeClickListener
        flag 1 (0x2L): candyItem
        flag 2 (0x4L): howToUseClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
