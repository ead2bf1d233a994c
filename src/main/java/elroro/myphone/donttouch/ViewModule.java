package elroro.myphone.donttouch;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

import dagger.Binds;

/**
 * Makes ViewComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ViewComponent.class)
interface ViewModule {
  /**
   * Callers ask for Hilt's ViewComponentBuilder, never this component's own builder type.
   */
  @Binds
  ViewComponentBuilder bindViewComponentBuilder(
      ViewComponent.ViewComponentBuilder builder);
}
