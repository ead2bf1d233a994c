/*
 * Injects an IapPremiumVnActivity; Hilt_IapPremiumVnActivity's inject() override calls it once.
 */
package elroro.myphone.donttouch.ui.iap;

public interface IapOfferActivityInjector {
  void injectIapPremiumVnActivityVoid(IapPremiumVnActivity iapPremiumVnActivity);
}
