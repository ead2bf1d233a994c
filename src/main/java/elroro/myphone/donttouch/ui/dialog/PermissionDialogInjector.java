package elroro.myphone.donttouch.ui.dialog;

public interface PermissionDialogInjector {
  void injectNetworkUnavailableDialogVoid(NetworkUnavailableDialog networkUnavailableDialog);
}
