package components;

/**
 * The project's components of this scope are Hilt's {@link dagger.hilt.android.components.ViewModelComponent}.
 */
public interface ViewModelScopeComponent extends dagger.hilt.android.components.ViewModelComponent {
}
