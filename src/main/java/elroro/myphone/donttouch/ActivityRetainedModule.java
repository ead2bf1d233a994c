package elroro.myphone.donttouch;

import builders.ActivityRetainedBuilder;

import dagger.Binds;

/**
 * Makes ActivityRetainedComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ActivityRetainedComponent.class)
interface ActivityRetainedModule {
  /**
   * Callers ask for ActivityRetainedBuilder, never this component's own builder type.
   */
  @Binds
  ActivityRetainedBuilder bindActivityRetainedComponentBuilder(
      ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
}
