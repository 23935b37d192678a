/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler
 * generates. The app declares no instance binding adapters, so the component has no getters; it is
 * passed through to the bindings as the real one is.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
