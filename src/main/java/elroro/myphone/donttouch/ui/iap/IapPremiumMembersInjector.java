/*
 * Six static setters each store one dependency in the matching lateinit field of an
 * IapPremiumActivity. onCreate reads billingService, screenViewTracker and adManager directly, so
 * these must run before it, or the lateinit reads throw. The base's context-available injection
 * inside super.onCreate gives that order.
 */
package elroro.myphone.donttouch.ui.iap;

import ads.GoogleAdManager;
import billing.BillingService;
import common.app.local.AppPreferences;
import domain.RemoteConfigRepo;
import domain.ScreenViewTracker;
import util.AdHelper;

/**
 * Sets the injected fields of IapPremiumActivity.
 */
public final class IapPremiumMembersInjector {
  private IapPremiumMembersInjector() {}

  public static void injectBillingService(IapPremiumActivity instance, BillingService value) {
    instance.billingService = value;
  }

  public static void injectScreenViewTracker(IapPremiumActivity instance, ScreenViewTracker value) {
    instance.screenViewTracker = value;
  }

  /**
   * Stored as preferences, through which the purchase and subscription emitters set their paid
   * flags.
   */
  public static void injectAppPreferences(IapPremiumActivity instance, AppPreferences value) {
    instance.preferences = value;
  }

  public static void injectRemoteConfigRepo(IapPremiumActivity instance, RemoteConfigRepo value) {
    instance.remoteConfigRepo = value;
  }

  public static void injectAdManager(IapPremiumActivity instance, GoogleAdManager value) {
    instance.adManager = value;
  }

  public static void injectAdHelper(IapPremiumActivity instance, AdHelper value) {
    instance.adHelper = value;
  }
}
