package elroro.myphone.donttouch.ui.main.uninstall;

/**
 * Implemented by the fragment component; UninstallDialogBase.inject() calls it once.
 */
public interface UninstallConfirmFragmentInjector {
  void inject(UninstallDialog uninstallDialog);
}
