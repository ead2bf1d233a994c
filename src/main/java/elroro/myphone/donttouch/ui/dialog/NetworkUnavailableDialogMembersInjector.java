/*
 * One static setter stores the given AppPreferences in a NetworkUnavailableDialog's
 * sharePrefLocal; the private constructor stops instances.
 */
package elroro.myphone.donttouch.ui.dialog;

import common.app.local.AppPreferences;

public final class NetworkUnavailableDialogMembersInjector {
  private NetworkUnavailableDialogMembersInjector() {}

  public static void injectAppPreferences(NetworkUnavailableDialog instance, AppPreferences sharePrefLocal) {
    instance.sharePrefLocal = sharePrefLocal;
  }
}
