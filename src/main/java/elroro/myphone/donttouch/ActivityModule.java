package elroro.myphone.donttouch;

import builders.ActivityBuilder;

import dagger.Binds;

/**
 * Makes ActivityComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ActivityComponent.class)
interface ActivityModule {
    /**
     * Callers ask for ActivityBuilder and never name this component's builder type.
     */
    @Binds
    ActivityBuilder bindActivityComponentBuilder(
            ActivityComponent.ActivityComponentBuilder builder);
}
