package elroro.myphone.donttouch;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.Binds;

/**
 * Makes ViewWithFragmentComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ViewWithFragmentComponent.class)
interface ViewWithFragmentModule {
  /**
   * Callers ask for Hilt's ViewWithFragmentComponentBuilder, never this component's own builder type.
   */
  @Binds
  ViewWithFragmentComponentBuilder bindViewWithFragmentComponentBuilder(
      ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
}
