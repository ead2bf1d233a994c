package basemain;

import dagger.internal.Preconditions;

import shared.SharedViewModelNameModule;

/**
 * The key under which the graph serves MainSharedViewModel.
 */
public final class IapPremiumViewModelModule_ViewModelNameProvider {
  private IapPremiumViewModelModule_ViewModelNameProvider() {
  }

  public static String provideKeys() {
    return Preconditions.checkNotNullFromProvides(SharedViewModelNameModule.provideViewModelName());
  }
}
