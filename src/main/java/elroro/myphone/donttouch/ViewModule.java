package elroro.myphone.donttouch;

import builders.ViewBuilder;

import dagger.Binds;

/**
 * Makes ViewComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ViewComponent.class)
interface ViewModule {
  /**
   * Callers ask for ViewBuilder, never this component's own builder type.
   */
  @Binds
  ViewBuilder bindViewComponentBuilder(
      ViewComponent.ViewComponentBuilder builder);
}
