/*
 * Injects a SoundSensitivityGuideDialog; SoundSensitivityBaseDialog calls it once, on attach.
 */
package elroro.myphone.donttouch.ui.dialog;

public interface SoundSensitivityGuideDialogInjector {
  void injectSoundSensitivityGuideDialogVoid(SoundSensitivityGuideDialog soundSensitivityGuideDialog);
}
