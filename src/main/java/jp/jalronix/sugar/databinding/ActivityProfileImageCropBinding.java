/*
 * Holds typed references to the views of the profile image crop screen: two buttons, the area that
 * holds them and a fragment container, together with the ProfileImageCropModel they bind to. The
 * static inflate and bind methods pass R.layout.activity_profile_image_crop to ViewDataBinding,
 * which produces the concrete subclass. That subclass passes the located views to the protected
 * constructor and implements setModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.profile.ProfileImageCropModel;

public abstract class ActivityProfileImageCropBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel and returned unchanged by getModel. It is null until a
     * model is set, and the subclass's click handling checks for that null before calling the
     * model.
     */
    @Bindable
    protected ProfileImageCropModel mModel;

    @NonNull
    public final LinearLayout bottomButtonArea;
    @NonNull
    public final Button cancelButton;
    /**
     * fragmentContainer is a plain FrameLayout. Any fragment placed in it is added from outside
     * this class.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final Button okButton;

    protected ActivityProfileImageCropBinding(
        Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull final LinearLayout bottomButtonArea,
        @NonNull final Button cancelButton,
        @NonNull final FrameLayout fragmentContainer,
        @NonNull final Button okButton
    ) {
        // The four views arrive in alphabetical order. cancelButton and okButton are both Buttons,
        // so swapping them compiles but would route cancel and complete clicks to the wrong
        // buttons.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButtonArea = bottomButtonArea;
        this.cancelButton = cancelButton;
        this.fragmentContainer = fragmentContainer;
        this.okButton = okButton;
    }

    public abstract void setModel(@Nullable ProfileImageCropModel model);

    @Nullable
    public ProfileImageCropModel getModel() {
        // Plain field read, so the result is null until a model has been set.
        return mModel;
    }

    @NonNull
    public static ActivityProfileImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root and attachToRoot behave as they do for
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_profile_image_crop, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityProfileImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProfileImageCropBinding>inflateInternal(inflater, R.layout.activity_profile_image_crop, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProfileImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and with attachToRoot false, so the caller must attach the
        // returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_profile_image_crop, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityProfileImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityProfileImageCropBinding>inflateInternal(inflater, R.layout.activity_profile_image_crop, null, false, component);
    }

    public static ActivityProfileImageCropBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_profile_image_crop layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityProfileImageCropBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityProfileImageCropBinding)bind(component, view, R.layout.activity_profile_image_crop);
    }
}
