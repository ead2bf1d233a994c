/*
 * Injects a NetworkUnavailableDialog; NetworkUnavailableBaseDialog calls it once, on attach.
 */
package elroro.myphone.donttouch.ui.dialog;

public interface NetworkUnavailableDialogInjector {
  void injectNetworkUnavailableDialogVoid(NetworkUnavailableDialog networkUnavailableDialog);
}
