/*
 * Stand-in for the interface that the data-binding compiler generates into an app (androidx.databinding
 * .DataBindingComponent), absent here because no binding compiler runs. It is empty, as generated for an app with no
 * instance binding adapters; the mappers' signatures name it.
 */
package androidx.databinding;

/** The binding component handed to the generated bindings; this app's has no members. */
public interface DataBindingComponent {
}
