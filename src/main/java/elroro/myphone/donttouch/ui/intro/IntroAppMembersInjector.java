/*
 * Static setters, each writing one value straight into a field of the given IntroAppActivity; the
 * private constructor leaves only these static uses.
 */
package elroro.myphone.donttouch.ui.intro;

import ads.GoogleAdManager;
import common.app.local.AppPreferences;
import domain.RemoteConfigRepo;

/**
 * Sets the injected fields of IntroAppActivity.
 */
public final class IntroAppMembersInjector {
  private IntroAppMembersInjector() {}

  public static void injectAdManager(IntroAppActivity instance, GoogleAdManager value) {
    instance.googleAdManager = value;
  }

  public static void injectRemoteConfigRepo(IntroAppActivity instance, RemoteConfigRepo value) {
    instance.remoteConfigRepo = value;
  }

  public static void injectAppPreferences(IntroAppActivity instance, AppPreferences value) {
    // The AppPreferences value lands in the field named sharePrefLocal.
    instance.sharePrefLocal = value;
  }
}
