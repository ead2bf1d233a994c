/*
 * One static setter stores the given AppPreferences in a SoundSensitivityGuideDialog's
 * sharePrefLocal; the private constructor stops instances.
 */
package elroro.myphone.donttouch.ui.dialog;

import common.app.local.AppPreferences;

public final class SoundSensitivityGuideDialogMembersInjector {
  private SoundSensitivityGuideDialogMembersInjector() {}

  public static void injectAppPreferences(SoundSensitivityGuideDialog instance, AppPreferences sharePrefLocal) {
    instance.sharePrefLocal = sharePrefLocal;
  }
}
