package elroro.myphone.donttouch.ui.main.home;

import javax.inject.Provider;

public final class ViewModelNameProvider implements Provider {
  @Override
  public String get() {
    return resolveViewModelName();
  }

  /**
   * Static form of get(). It passes the module's name through s7.b_2.c, so both paths give the
   * same result.
   */
  public static String resolveViewModelName() {
    return s7.b_2.c(HomeViewModelNameModule.provideViewModelName());
  }
}
