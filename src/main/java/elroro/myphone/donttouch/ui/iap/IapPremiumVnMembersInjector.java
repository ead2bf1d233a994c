/*
 * Six static setters fill the lateinit fields an IapPremiumVnActivity inherits from
 * IapPremiumActivity. They must run before onCreate reads billingService, screenViewTracker and
 * adManager, or those lateinit reads throw. Injection through IapOfferActivityInjector, from the
 * inherited context-available listener, happens inside super.onCreate, which gives that order.
 */
package elroro.myphone.donttouch.ui.iap;

import ads.GoogleAdManager;
import billing.BillingService;
import common.app.local.AppPreferences;
import domain.RemoteConfigRepo;
import domain.ScreenViewTracker;
import util.AdHelper;

/**
 * Sets the injected fields of IapPremiumVnActivity.
 */
public final class IapPremiumVnMembersInjector {
  private IapPremiumVnMembersInjector() {}

  public static void injectBillingService(IapPremiumVnActivity instance, BillingService value) {
    instance.billingService = value;
  }

  public static void injectScreenViewTracker(IapPremiumVnActivity instance, ScreenViewTracker value) {
    instance.screenViewTracker = value;
  }

  /**
   * Stored as preferences, through which the purchase and subscription emitters set their paid
   * flags.
   */
  public static void injectAppPreferences(IapPremiumVnActivity instance, AppPreferences value) {
    instance.preferences = value;
  }

  public static void injectRemoteConfigRepo(IapPremiumVnActivity instance, RemoteConfigRepo value) {
    instance.remoteConfigRepo = value;
  }

  public static void injectAdManager(IapPremiumVnActivity instance, GoogleAdManager value) {
    instance.adManager = value;
  }

  public static void injectAdHelper(IapPremiumVnActivity instance, AdHelper value) {
    instance.adHelper = value;
  }
}
