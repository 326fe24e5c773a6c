/*
 * Concrete binding for a debug purchase row: setItem stores an ItemData and sets bit 0x1, and
 * executeBindings copies its name and price into the two text views. The button's click listener
 * is attached only under the invalidation bit 0x2. On each click it reads the current item and
 * calls that item's onClick function with the item, so a click follows whatever item is set at
 * that moment, even before a pending rebind has run.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DebugPurchaseItemBindingImpl extends DebugPurchaseItemBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * One listener for the row button; the id 1 given to it comes back as sourceId, and with a
     * single callback that id is not checked.
     */
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public DebugPurchaseItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the button, 2 the product name and 3 the
        // price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DebugPurchaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.price.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // The click listener is assigned just above, before this first rebind is requested, so it
        // exists when bit 0x2 attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (22 == variableId) {
            setItem((jp.jalronix.sugar.view.debug.purchase.ItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.jalronix.sugar.view.debug.purchase.ItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.debug.purchase.ItemData item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read Item.name
                    itemName = item.getName();
                    // read Item.price
                    itemPrice = item.getPrice();
                }
        }
        // Only the full-invalidation bit attaches the listener; setItem leaves it in place because
        // the listener looks up mItem when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback1);
        }
        // A null item writes null to both text views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, itemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item != null
        boolean itemNotNull = false;
        // Item.onClick
        kotlin.jvm.functions.Function1<jp.jalronix.sugar.view.debug.purchase.ItemData, kotlin.Unit> onClick = null;
        // result of Item.onClick(Item)
        kotlin.Unit unit = null;
        // Item
        jp.jalronix.sugar.view.debug.purchase.ItemData item = mItem;



        // mItem is read at click time, not taken from the last binding pass.
        itemNotNull = (item) != (null);
        if (itemNotNull) {
            onClick = item.getOnClick();


            // A missing item or a null onClick makes the click do nothing.
            if (onClick != null) {
                unit = onClick.invoke(item);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
