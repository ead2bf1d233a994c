package elroro.myphone.donttouch;

import builders.ViewModelBuilder;

import dagger.Binds;

@dagger.Module(subcomponents = ViewModelComponent.class)
interface ViewModelModule {
  @Binds
  ViewModelBuilder bindViewModelComponentBuilder(
      ViewModelComponent.ViewModelComponentBuilder builder);
}
