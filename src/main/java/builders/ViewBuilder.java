package builders;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * The project's name for Hilt's view component builder.
 */
public interface ViewBuilder extends ViewComponentBuilder {
}
