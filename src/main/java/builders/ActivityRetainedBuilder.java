package builders;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * The project's name for Hilt's retained-activity component builder.
 */
public interface ActivityRetainedBuilder extends ActivityRetainedComponentBuilder {
}
