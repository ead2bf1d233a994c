/*
 * One static setter stores the given AppPreferences in a CountDownActiveFeatureDialog's
 * sharePrefLocal; the private constructor stops instances.
 */
package elroro.myphone.donttouch.ui.dialog;

import common.app.local.AppPreferences;

public final class CountDownActiveFeatureDialogMembersInjector {
  private CountDownActiveFeatureDialogMembersInjector() {}

  public static void injectAppPreferences(CountDownActiveFeatureDialog instance, AppPreferences sharePrefLocal) {
    instance.sharePrefLocal = sharePrefLocal;
  }
}
