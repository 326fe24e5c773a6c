/*
 * Declares the binding type for the follow_status_indicator layout, holding its
 * FollowStatusIndicatorViewModel variable, and offers static factories that inflate that layout or
 * wrap an existing view and cast the result. A concrete subclass supplies setModel.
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

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicatorViewModel;

public abstract class FollowStatusIndicatorBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected FollowStatusIndicatorViewModel mModel;

    /**
     * No child views are exposed as fields, so only the component, root and local field count go
     * to the superclass.
     */
    protected FollowStatusIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
     ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    /**
     * An implementation must store the model and schedule a rebind so the views follow it.
     */
    public abstract void setModel(@Nullable FollowStatusIndicatorViewModel Model);
    @Nullable
    public FollowStatusIndicatorViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true, the inflated view is added to
     * root.
     */
    @NonNull
    public static FollowStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the layout resolves to this binding type.
     */
    @Deprecated
    @NonNull
    public static FollowStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FollowStatusIndicatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.follow_status_indicator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FollowStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the view.
     */
    @Deprecated
    @NonNull
    public static FollowStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FollowStatusIndicatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.follow_status_indicator, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from follow_status_indicator instead of inflating a new one.
     */
    @NonNull
    public static FollowStatusIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FollowStatusIndicatorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FollowStatusIndicatorBinding)bind(bindingComponent, view, R.layout.follow_status_indicator);
    }
}
