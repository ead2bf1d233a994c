/*
 * Static setters, one for each injected field of MainActivity, that put the graph's
 * AppPreferences, GoogleAdManager, GoogleOpenAdManager and RemoteConfigRepo into the activity. The
 * private constructor prevents instances of the class.
 */
package basemain;

import admanager.core.admod.GoogleOpenAdManager;

import ads.GoogleAdManager;

import common.app.local.AppPreferences;

import domain.RemoteConfigRepo;

import elroro.myphone.donttouch.ui.main.MainActivity;

/**
 * Sets MainActivity's injected fields.
 */
public final class MainActivityMembersInjector {
  private MainActivityMembersInjector() {
  }

  public static void injectAppPreferences(MainActivity instance, AppPreferences sharePrefLocal) {
    instance.sharePrefLocal = sharePrefLocal;
  }

  /**
   * Stores the GoogleAdManager in the activity's settingsManager field.
   */
  public static void injectAdManager(MainActivity instance, GoogleAdManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAppOpenAdManager(MainActivity instance, GoogleOpenAdManager openAdManager) {
    instance.openAdManager = openAdManager;
  }

  public static void injectRemoteConfigRepo(MainActivity instance, RemoteConfigRepo remoteConfigRepo) {
    instance.remoteConfigRepo = remoteConfigRepo;
  }
}
