package elroro.myphone.donttouch.ui.dialog;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SoundSensitivityGuideDialog: injects it through SoundSensitivityGuideDialogInjector once, when attached, and runs setupViews() when its view
 * is created.
 */
public abstract class SoundSensitivityBaseDialog extends BaseDialogFragment {
  private boolean injected = false;

  SoundSensitivityBaseDialog(int layoutId) {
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
      ((SoundSensitivityGuideDialogInjector) generatedComponent()).injectSoundSensitivityGuideDialogVoid((SoundSensitivityGuideDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
