/*
 * Injects an IapPremiumActivity; Hilt_IapPremiumActivity calls it once, on context availability.
 */
package elroro.myphone.donttouch.ui.iap;

public interface IapActivityInjector {
  void injectIapPremiumActivityVoid(IapPremiumActivity iapPremiumActivity);
}
