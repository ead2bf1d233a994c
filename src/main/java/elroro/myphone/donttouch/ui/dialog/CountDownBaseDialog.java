package elroro.myphone.donttouch.ui.dialog;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CountDownActiveFeatureDialog: injects it through CountDownActiveFeatureDialogInjector once, when attached, and runs setupViews() when its view
 * is created.
 */
public abstract class CountDownBaseDialog extends BaseDialogFragment {
  private boolean injected = false;

  CountDownBaseDialog(int layoutId) {
    super(layoutId);
  }

  public abstract void setupViews();

  @Override
  public void bindClickListeners() {
    setupViews();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CountDownActiveFeatureDialogInjector) generatedComponent()).injectCountDownActiveFeatureDialogVoid((CountDownActiveFeatureDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
