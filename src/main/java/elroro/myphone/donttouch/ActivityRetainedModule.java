package elroro.myphone.donttouch;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import dagger.Binds;

/**
 * Makes ActivityRetainedComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ActivityRetainedComponent.class)
interface ActivityRetainedModule {
  /**
   * Callers ask for Hilt's ActivityRetainedComponentBuilder, never this component's own builder type.
   */
  @Binds
  ActivityRetainedComponentBuilder bindActivityRetainedComponentBuilder(
      ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
}
