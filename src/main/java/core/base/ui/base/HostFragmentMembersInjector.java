/*
 * Static setters for FragmentNavigator's three lateinit properties, writing their backing fields
 * directly; reading any of them before its setter has run throws
 * UninitializedPropertyAccessException. injectAppPreferences fills appPrefs, the value
 * getAppPreferences returns.
 */
package core.base.ui.base;

import ads.GoogleAdManager;

import common.app.local.AppPreferences;

import domain.RemoteConfigRepo;

/**
 * Sets the three fields of a FragmentNavigator.
 */
public final class HostFragmentMembersInjector {
  private HostFragmentMembersInjector() {}

  public static void injectAdManager(FragmentNavigator<?, ?> instance, GoogleAdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectRemoteConfigRepo(FragmentNavigator<?, ?> instance, RemoteConfigRepo remoteConfigRepo) {
    instance.remoteConfigRepo = remoteConfigRepo;
  }

  public static void injectAppPreferences(FragmentNavigator<?, ?> instance, AppPreferences appPreferences) {
    instance.appPrefs = appPreferences;
  }
}
