package androidx.databinding;

/**
 * Stand-in for the interface that the data binding compiler writes into an app that declares
 * binding adapters (it is in no library jar). This app declares none, so it has no methods.
 */
public interface DataBindingComponent {
}
