package androidx.databinding;

/**
 * Normally generated into the application module (the databinding-runtime library does not
 * contain it). Every @BindingAdapter of this app is static, so the component declares no getters.
 */
public interface DataBindingComponent {
}
