package elroro.myphone.donttouch.ui.dialog;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NetworkUnavailableDialog: injects it through NetworkUnavailableDialogInjector once, when attached, and runs setupViews() when its view
 * is created.
 */
public abstract class NetworkUnavailableBaseDialog extends BaseDialogFragment {
  private boolean injected = false;

  NetworkUnavailableBaseDialog(int layoutId) {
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
      ((NetworkUnavailableDialogInjector) generatedComponent()).injectNetworkUnavailableDialogVoid((NetworkUnavailableDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
