package basemain;

import dagger.internal.Preconditions;

import shared.SharedViewModelNameModule;

/**
 * The key under which the graph serves MainSharedViewModel.
 */
public final class SharedViewModelModule_ViewModelNameProvider {
  private SharedViewModelModule_ViewModelNameProvider() {
  }

  public static String provideKeys() {
    return Preconditions.checkNotNullFromProvides(SharedViewModelNameModule.provideViewModelName());
  }
}
