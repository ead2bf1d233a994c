package components;

/**
 * The project's components of this scope are Hilt's {@link dagger.hilt.android.components.FragmentComponent}.
 */
public interface FragmentScopeComponent extends dagger.hilt.android.components.FragmentComponent {
}
