/*
 * Provides MainHostViewModel's fully qualified name as a plain String literal, which a rename or
 * move of that class would leave stale.
 */
package elroro.myphone.donttouch.ui.main.home;

import dagger.Module;
import dagger.Provides;

@Module
public final class HomeViewModelNameModule {
  private HomeViewModelNameModule() {
  }

  @Provides
  public static String provideViewModelName() {
    return "elroro.myphone.donttouch.ui.main.home.MainHostViewModel";
  }
}
