/*
 * Static setters that write a SplashScreenActivity's two injected fields directly; the
 * BillingService value lands in inAppPurchaseManager.
 */
package elroro.myphone.donttouch.ui.splash;

import billing.BillingService;
import common.app.local.AppPreferences;

/**
 * Sets the injected fields of SplashScreenActivity.
 */
public final class SplashScreenMembersInjector {
  private SplashScreenMembersInjector() {}

  public static void injectAppPreferences(SplashScreenActivity instance, AppPreferences value) {
    instance.sharePrefLocal = value;
  }

  public static void injectBillingService(SplashScreenActivity instance, BillingService value) {
    instance.inAppPurchaseManager = value;
  }
}
