/*
 * Injects a RateDialogFragment; BaseDialogFragment's default inject() calls it once, on attach.
 */
package elroro.myphone.donttouch.ui.dialog;

public interface RateDialogInjector {
  void injectRateDialogFragmentVoid(RateDialogFragment rateDialogFragment);
}
