package elroro.myphone.donttouch.ui.main.home;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HiltWrapper_ViewModelModule_ViewModelNameProvider implements Provider {
  @Override
  public String get() {
    return provideKeys();
  }

  /**
   * Static form of get(). It passes the module's name through Preconditions.checkNotNullFromProvides, so both paths give the
   * same result.
   */
  public static String provideKeys() {
    return Preconditions.checkNotNullFromProvides(HomeViewModelNameModule.provideViewModelName());
  }
}
