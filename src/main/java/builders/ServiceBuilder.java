package builders;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * The project's name for Hilt's service component builder.
 */
public interface ServiceBuilder extends ServiceComponentBuilder {
}
