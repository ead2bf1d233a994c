package elroro.myphone.donttouch;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.Binds;

/**
 * Makes ActivityComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ActivityComponent.class)
interface ActivityModule {
    /**
     * Callers ask for Hilt's ActivityComponentBuilder and never name this component's builder type.
     */
    @Binds
    ActivityComponentBuilder bindActivityComponentBuilder(
            ActivityComponent.ActivityComponentBuilder builder);
}
