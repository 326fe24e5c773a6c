/*
 * Abstract binding for the artist icon debug layout. It holds final references to three large and
 * four small artist icon views, plus one bindable click callback, mOnClick, which a concrete
 * subclass applies. Instances come from the static inflate and bind factories. These either
 * inflate R.layout.activity_artist_icon_debug or attach to a view already inflated from it, and
 * they use the default binding component unless one is passed in.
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
import jp.jalronix.sugar.viewSupport.images.ArtistLargeIcon;
import jp.jalronix.sugar.viewSupport.images.ArtistSmallIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ActivityArtistIconDebugBinding extends ViewDataBinding {
  @NonNull
  public final ArtistLargeIcon largeIcon1;

  @NonNull
  public final ArtistLargeIcon largeIcon2;

  @NonNull
  public final ArtistLargeIcon largeIcon3;

  @NonNull
  public final ArtistSmallIcon smallIcon1;

  @NonNull
  public final ArtistSmallIcon smallIcon2;

  @NonNull
  public final ArtistSmallIcon smallIcon3;

  @NonNull
  public final ArtistSmallIcon smallIconNoSession;

  /**
   * Click callback shared by the icon views, and null is allowed. It is read through getOnClick
   * and written only through the abstract setOnClick, so the subclass can mark the binding dirty
   * when it changes.
   */
  @Bindable
  protected Function0<Unit> mOnClick;

  protected ActivityArtistIconDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArtistLargeIcon largeIcon1, ArtistLargeIcon largeIcon2, ArtistLargeIcon largeIcon3,
      ArtistSmallIcon smallIcon1, ArtistSmallIcon smallIcon2, ArtistSmallIcon smallIcon3,
      ArtistSmallIcon smallIconNoSession) {
    // The view fields are final and assigned once here, so every view must already be resolved
    // before this constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.largeIcon1 = largeIcon1;
    this.largeIcon2 = largeIcon2;
    this.largeIcon3 = largeIcon3;
    this.smallIcon1 = smallIcon1;
    this.smallIcon2 = smallIcon2;
    this.smallIcon3 = smallIcon3;
    this.smallIconNoSession = smallIconNoSession;
  }

  public abstract void setOnClick(@Nullable Function0<Unit> onClick);

  @Nullable
  public Function0<Unit> getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityArtistIconDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, standard LayoutInflater
    // behaviour uses root only for layout parameters, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArtistIconDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArtistIconDebugBinding>inflateInternal(inflater, R.layout.activity_artist_icon_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArtistIconDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArtistIconDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no container layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityArtistIconDebugBinding>inflateInternal(inflater, R.layout.activity_artist_icon_debug, null, false, component);
  }

  public static ActivityArtistIconDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArtistIconDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_artist_icon_debug.
    return (ActivityArtistIconDebugBinding)bind(component, view, R.layout.activity_artist_icon_debug);
  }
}
