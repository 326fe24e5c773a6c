/*
 * Holds the RecyclerView of the purchase debug screen and the PurchaseDebugViewModel the screen
 * binds to. The static inflate and bind methods pass R.layout.activity_purchase_debug to
 * ViewDataBinding. The concrete subclass supplies the view to the constructor and implements
 * setModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.debug.purchase.PurchaseDebugViewModel;

public abstract class ActivityPurchaseDebugBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel and read by getModel. It is null until a model is set.
     */
    @Bindable
    protected PurchaseDebugViewModel mModel;

    /**
     * Only the RecyclerView is public. The layout's two balance text views stay private to the
     * subclass.
     */
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityPurchaseDebugBinding(
        Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull final RecyclerView recyclerView
    ) {
        // _localFieldCount goes straight to ViewDataBinding; the subclass passes 2, one slot for
        // each observed balance.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable PurchaseDebugViewModel model);

    @Nullable
    public PurchaseDebugViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityPurchaseDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root and attachToRoot behave as they do for
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_purchase_debug, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityPurchaseDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPurchaseDebugBinding>inflateInternal(inflater, R.layout.activity_purchase_debug, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPurchaseDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and with attachToRoot false, so the caller must attach the
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_purchase_debug, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityPurchaseDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPurchaseDebugBinding>inflateInternal(inflater, R.layout.activity_purchase_debug, null, false, component);
    }

    public static ActivityPurchaseDebugBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_purchase_debug layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityPurchaseDebugBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPurchaseDebugBinding)bind(component, view, R.layout.activity_purchase_debug);
    }
}
