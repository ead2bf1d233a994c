/*
 * Static setters that copy three dependencies straight into UninstallActivity's fields, one field
 * per method; each writes its field directly, so those fields must be reachable from this package.
 */
package elroro.myphone.donttouch.ui.main.uninstall;

import ads.GoogleAdManager;

import common.app.local.AppPreferences;

import domain.RemoteConfigRepo;

/**
 * Sets UninstallActivity's injected fields.
 */
public final class UninstallMembersInjector {
  /**
   * Only static methods are used, so no instance is ever made.
   */
  private UninstallMembersInjector() {
  }

  public static void injectAppPreferences(UninstallActivity instance, AppPreferences sharePrefLocal) {
    instance.sharePrefLocal = sharePrefLocal;
  }

  public static void injectAdManager(UninstallActivity instance, GoogleAdManager googleAdManager) {
    instance.googleAdManager = googleAdManager;
  }

  public static void injectRemoteConfigRepo(UninstallActivity instance, RemoteConfigRepo remoteConfigRepo) {
    instance.remoteConfigRepo = remoteConfigRepo;
  }
}
