package builders;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * The project's name for Hilt's activity component builder.
 */
public interface ActivityBuilder extends ActivityComponentBuilder {
}
