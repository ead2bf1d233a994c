/*
 * Static setters the component calls to fill a BaseChangeLanguageActivity's fields, one field per
 * call; the private constructor leaves only these static uses.
 */
package elroro.myphone.donttouch.ui.language;

import ads.admob.GoogleAdmobManager;
import common.app.local.AppPreferences;
import domain.RemoteConfigRepo;
import util.AppExecutors;

/**
 * Sets the injected fields of BaseChangeLanguageActivity.
 */
public final class LanguageMembersInjector {
  private LanguageMembersInjector() {}

  /**
   * Writes sharePrefLocal; injectLocalPreferences below takes the same type but writes localPref,
   * so the two fields are set by separate calls.
   */
  public static void injectAppPreferences(BaseChangeLanguageActivity instance, AppPreferences value) {
    instance.sharePrefLocal = value;
  }

  /**
   * Takes a GoogleAdmobManager, not the GoogleAdManager the intro screen receives.
   */
  public static void injectAdManager(BaseChangeLanguageActivity instance, GoogleAdmobManager value) {
    instance.googleAdManager = value;
  }

  public static void injectRemoteConfigRepo(BaseChangeLanguageActivity instance, RemoteConfigRepo value) {
    instance.remoteConfigRepo = value;
  }

  public static void injectAppExecutors(BaseChangeLanguageActivity instance, AppExecutors value) {
    instance.appExecutors = value;
  }

  public static void injectLocalPreferences(BaseChangeLanguageActivity instance, AppPreferences value) {
    instance.localPref = value;
  }
}
