/*
 * Registers ViewModelComponent as a child of whichever component installs this module, and exposes
 * its builder as Hilt's ViewModelComponentBuilder type.
 */
package elroro.myphone.donttouch;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.Binds;

@dagger.Module(subcomponents = ViewModelComponent.class)
interface ViewModelModule {
  @Binds
  ViewModelComponentBuilder bindViewModelComponentBuilder(
      ViewModelComponent.ViewModelComponentBuilder builder);
}
