/*
 * Declares the binding surface for the player mode select layout. It exposes the mode selector
 * view and a ConstraintLayout as public fields, plus a bindable PlayerModeSelectViewModel whose
 * setter a concrete subclass supplies. Every inflate and bind factory resolves to
 * fragment_player_mode_select, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public abstract class FragmentPlayerModeSelectBinding extends ViewDataBinding {
    @NonNull
    public final jp.jalronix.sugar.view.player.setting.PlayerModeSelectView modeSelect;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @Bindable
    protected jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewModel mModel;

    /**
     * Stores the views handed in by the concrete subclass. _localFieldCount tells the superclass
     * how many observable slots to reserve.
     */
    protected FragmentPlayerModeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , jp.jalronix.sugar.view.player.setting.PlayerModeSelectView modeSelect
        , androidx.constraintlayout.widget.ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeSelect = modeSelect;
        this.root = root;
    }
    /**
     * Abstract, so the implementing binding can mark its dirty state and request a rebind.
     * getModel returns whatever was last stored in mModel.
     */
    public abstract void setModel(@Nullable jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewModel Model);
    @Nullable
    public jp.jalronix.sugar.view.player.setting.PlayerModeSelectViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentPlayerModeSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPlayerModeSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentPlayerModeSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_mode_select, root, attachToRoot, component);
    }
    /**
     * This form inflates with no parent and no attaching, through the default component.
     */
    @NonNull
    public static FragmentPlayerModeSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPlayerModeSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentPlayerModeSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_mode_select, null, false, component);
    }
    /**
     * Binds a view already inflated from fragment_player_mode_select, using the default component.
     */
    public static FragmentPlayerModeSelectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPlayerModeSelectBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentPlayerModeSelectBinding)bind(component, view, R.layout.fragment_player_mode_select);
    }
}
