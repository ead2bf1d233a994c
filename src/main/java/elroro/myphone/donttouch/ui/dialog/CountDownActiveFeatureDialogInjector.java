/*
 * Injects a CountDownActiveFeatureDialog; CountDownBaseDialog calls it once, on attach.
 */
package elroro.myphone.donttouch.ui.dialog;

public interface CountDownActiveFeatureDialogInjector {
  void injectCountDownActiveFeatureDialogVoid(CountDownActiveFeatureDialog countDownActiveFeatureDialog);
}
