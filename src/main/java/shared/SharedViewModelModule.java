package shared;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

import elroro.myphone.donttouch.ui.main.MainSharedViewModel;

/**
 * MainSharedViewModel's counterpart of HomeViewModelModule.
 */
@Module
public abstract class SharedViewModelModule {
  private SharedViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindMainSharedViewModel(MainSharedViewModel sharedViewModel);
}
