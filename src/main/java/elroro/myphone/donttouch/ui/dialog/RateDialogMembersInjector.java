/*
 * One static setter stores the given AppPreferences in a RateDialogFragment's sharePrefLocal; no
 * instances can be made.
 */
package elroro.myphone.donttouch.ui.dialog;

import common.app.local.AppPreferences;

public final class RateDialogMembersInjector {
  private RateDialogMembersInjector() {}

  public static void injectAppPreferences(RateDialogFragment instance, AppPreferences sharePrefLocal) {
    instance.sharePrefLocal = sharePrefLocal;
  }
}
