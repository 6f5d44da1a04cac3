package android.databinding;

/**
 * The app has no binding adapters that need a component, so this is empty.
 */
public interface DataBindingComponent {
}
