package builders;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * The project's name for Hilt's view-with-fragment component builder.
 */
public interface ViewWithFragmentBuilder extends ViewWithFragmentComponentBuilder {
}
