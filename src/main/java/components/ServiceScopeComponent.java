package components;

/**
 * The project's components of this scope are Hilt's {@link dagger.hilt.android.components.ServiceComponent}.
 */
public interface ServiceScopeComponent extends dagger.hilt.android.components.ServiceComponent {
}
