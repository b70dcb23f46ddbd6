package androidx.databinding;

/**
 * Written in the form the data binding compiler generates for the app: the app declares no
 * instance binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
