package elroro.myphone.donttouch.ui.dialog;

public interface PasswordDialogInjector {
  void injectSoundSensitivityGuideDialogVoid(SoundSensitivityGuideDialog soundSensitivityGuideDialog);
}
