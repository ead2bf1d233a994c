package elroro.myphone.donttouch;

import builders.ViewWithFragmentBuilder;

import dagger.Binds;

/**
 * Makes ViewWithFragmentComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ViewWithFragmentComponent.class)
interface ViewWithFragmentModule {
  /**
   * Callers ask for ViewWithFragmentBuilder, never this component's own builder type.
   */
  @Binds
  ViewWithFragmentBuilder bindViewWithFragmentComponentBuilder(
      ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
}
