package elroro.myphone.donttouch.ui.dialog;

public interface ConfirmDialogInjector {
  void injectCountDownActiveFeatureDialogVoid(CountDownActiveFeatureDialog countDownActiveFeatureDialog);
}
