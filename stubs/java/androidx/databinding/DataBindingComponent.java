// Stand-in for the AndroidX data-binding runtime (not served by the registry), for running under Robolectric.
package androidx.databinding;

/**
 * Marker for the object a binding uses to reach instance binding adapters. The app declares no such
 * adapters, so nothing implements it; bindings are built with a null component.
 */
public interface DataBindingComponent {
}
