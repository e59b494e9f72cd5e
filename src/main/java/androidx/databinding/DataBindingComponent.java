package androidx.databinding;

/**
 * Data binding's compiler writes this interface in an app; with no binding adapters of the app's
 * own, it has no members.
 */
public interface DataBindingComponent {
}
