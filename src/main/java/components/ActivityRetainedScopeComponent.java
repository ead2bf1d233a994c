package components;

/**
 * The project's components of this scope are Hilt's {@link dagger.hilt.android.components.ActivityRetainedComponent}.
 */
public interface ActivityRetainedScopeComponent extends dagger.hilt.android.components.ActivityRetainedComponent {
}
