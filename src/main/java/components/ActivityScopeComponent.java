package components;

/**
 * The project's components of this scope are Hilt's {@link dagger.hilt.android.components.ActivityComponent}.
 */
public interface ActivityScopeComponent extends dagger.hilt.android.components.ActivityComponent {
}
