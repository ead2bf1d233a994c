/*
 * Dagger module binding MainHostViewModel as the ViewModel type, so a ViewModel dependency is
 * satisfied by it.
 */
package elroro.myphone.donttouch.ui.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeViewModelModule {
  private HomeViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindMainHostViewModel(MainHostViewModel homeViewModel);
}
