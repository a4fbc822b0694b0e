package androidx.databinding;

/**
 * What the data-binding compiler generates for a module: the binding adapters' component.
 * There are no binding adapters here, so it has no members.
 */
public interface DataBindingComponent {
}
