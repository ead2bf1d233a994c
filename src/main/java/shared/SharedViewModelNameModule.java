package shared;

import dagger.Module;
import dagger.Provides;

/**
 * MainSharedViewModel's counterpart of HomeViewModelNameModule.
 */
@Module
public final class SharedViewModelNameModule {
  private SharedViewModelNameModule() {
  }

  @Provides
  public static String provideViewModelName() {
    // Must match the fully qualified name of MainSharedViewModel.
    return "elroro.myphone.donttouch.ui.main.MainSharedViewModel";
  }
}
