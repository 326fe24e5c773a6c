/*
 * Declares typed handles to the suggested-artist list and the start button, plus a bindable model,
 * for the fragment_registration_suggest_artist layout, and gives the static ways to obtain that
 * binding. The inflate overloads without a component fill in DataBindingUtil's default component
 * and pass through to inflateInternal with this layout; the bind overloads do the same through the
 * base bind. Views are fixed at construction. The model is read back with getModel and changed
 * only through the abstract setModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.registration.suggestion.RegistrationSuggestArtistViewModel;

/**
 * Binding for the artist suggestion step of the registration flow: the suggested artists and
 * the button that finishes the flow.
 */
public abstract class FragmentRegistrationSuggestArtistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView artists;

  @NonNull
  public final Button startButton;

  @Bindable
  protected RegistrationSuggestArtistViewModel mModel;

  protected FragmentRegistrationSuggestArtistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView artists, Button startButton) {
    // The local field count is passed straight to the base class, which sizes its observer table
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.artists = artists;
    this.startButton = startButton;
  }

  public abstract void setModel(@Nullable RegistrationSuggestArtistViewModel model);

  @Nullable
  public RegistrationSuggestArtistViewModel getModel() {
    // Returns the stored model as is; callers must handle null before a model is set.
    return mModel;
  }

  @NonNull
  public static FragmentRegistrationSuggestArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSuggestArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // inflated root view.
    return ViewDataBinding.<FragmentRegistrationSuggestArtistBinding>inflateInternal(inflater, R.layout.fragment_registration_suggest_artist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationSuggestArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSuggestArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created without parent layout params.
    return ViewDataBinding.<FragmentRegistrationSuggestArtistBinding>inflateInternal(inflater, R.layout.fragment_registration_suggest_artist, null, false, component);
  }

  @NonNull
  public static FragmentRegistrationSuggestArtistBinding bind(@NonNull View view) {
    // Forwards with the default component, so both bind entry points share one layout lookup and
    // cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSuggestArtistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_registration_suggest_artist layout, since
    // the result is cast to this type.
    return (FragmentRegistrationSuggestArtistBinding)bind(component, view, R.layout.fragment_registration_suggest_artist);
  }
}
