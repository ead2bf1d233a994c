package elroro.myphone.donttouch.ui.dialog;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FeedbackDialog: injects it through FeedbackDialogInjector once, when attached, and runs setupViews() when its view
 * is created.
 */
public abstract class FeedbackBaseDialog extends BaseDialogFragment {
  private boolean injected = false;

  FeedbackBaseDialog(int layoutId) {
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
      ((FeedbackDialogInjector) generatedComponent()).injectFeedbackDialogVoid((FeedbackDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
