/*
 * Static setters that write dependencies straight into a BaseFragment's fields, one field per
 * method, so the fields must stay visible to this package. Nothing is checked: a null argument is
 * stored as null, and a field that no setter has reached keeps its prior value.
 */
package core.base.ui.base;

import ads.GoogleAdManager;

import common.app.local.AppPreferences;

import domain.RemoteConfigRepo;
import domain.ScreenViewTracker;

import util.AppExecutors;

/**
 * Sets the five fields every BaseFragment shares.
 */
public final class FragmentMembersInjector {
  /**
   * No instances; callers use the static methods only.
   */
  private FragmentMembersInjector() {}

  public static void injectAppPreferences(BaseFragment<?, ?> instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAdManager(BaseFragment<?, ?> instance, GoogleAdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectScreenViewTracker(BaseFragment<?, ?> instance, ScreenViewTracker screenViewTracker) {
    instance.screenViewTracker = screenViewTracker;
  }

  public static void injectRemoteConfigRepo(BaseFragment<?, ?> instance, RemoteConfigRepo remoteConfigRepo) {
    instance.remoteConfigRepo = remoteConfigRepo;
  }

  public static void injectAppExecutors(BaseFragment<?, ?> instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
