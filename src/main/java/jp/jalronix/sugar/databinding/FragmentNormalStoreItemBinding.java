/*
 * Declares the binding surface for the store item layout: five views that other code reaches
 * directly, plus three bindable values. Those values are two no-argument Kotlin callbacks for the
 * settlement buttons and the store view model. The setters are abstract, so the concrete binding
 * can mark its own dirty bits when a value changes, while the getters read the shared protected
 * fields. Every inflate and bind method resolves to the fragment_normal_store_item layout, and the
 * overloads without a component pass DataBindingUtil's default component.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public abstract class FragmentNormalStoreItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView candyItems;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView coinItems;
    @NonNull
    public final androidx.emoji.widget.EmojiTextView coinTitle;
    @NonNull
    public final android.widget.Button storeTermsActOnSettlement;
    @NonNull
    public final android.widget.Button storeTermsFundsSettlement;
    /**
     * The concrete binding reads these at click time; a null value makes the matching button do
     * nothing when pressed.
     */
    @Bindable
    protected kotlin.jvm.functions.Function0 mActOnSettlementListener;
    @Bindable
    protected kotlin.jvm.functions.Function0 mFundsSettlementListener;
    @Bindable
    protected jp.jalronix.sugar.view.store.StoreViewModel mModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
     * already cast from the mapped bindings array.
     */
    protected FragmentNormalStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView candyItems
        , androidx.recyclerview.widget.RecyclerView coinItems
        , androidx.emoji.widget.EmojiTextView coinTitle
        , android.widget.Button storeTermsActOnSettlement
        , android.widget.Button storeTermsFundsSettlement
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.candyItems = candyItems;
        this.coinItems = coinItems;
        this.coinTitle = coinTitle;
        this.storeTermsActOnSettlement = storeTermsActOnSettlement;
        this.storeTermsFundsSettlement = storeTermsFundsSettlement;
    }
    public abstract void setActOnSettlementListener(@Nullable kotlin.jvm.functions.Function0 ActOnSettlementListener);
    @Nullable
    public kotlin.jvm.functions.Function0 getActOnSettlementListener() {
        return mActOnSettlementListener;
    }
    public abstract void setFundsSettlementListener(@Nullable kotlin.jvm.functions.Function0 FundsSettlementListener);
    @Nullable
    public kotlin.jvm.functions.Function0 getFundsSettlementListener() {
        return mFundsSettlementListener;
    }
    public abstract void setModel(@Nullable jp.jalronix.sugar.view.store.StoreViewModel Model);
    @Nullable
    public jp.jalronix.sugar.view.store.StoreViewModel getModel() {
        return mModel;
    }

    /**
     * root and attachToRoot keep their LayoutInflater meaning. The default component is looked up
     * on each call.
     */
    @NonNull
    public static FragmentNormalStoreItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNormalStoreItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (FragmentNormalStoreItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_normal_store_item, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNormalStoreItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNormalStoreItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentNormalStoreItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_normal_store_item, null, false, component);
    }
    /**
     * Binds a view already inflated from fragment_normal_store_item, using the default component.
     */
    public static FragmentNormalStoreItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNormalStoreItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentNormalStoreItemBinding)bind(component, view, R.layout.fragment_normal_store_item);
    }
}
