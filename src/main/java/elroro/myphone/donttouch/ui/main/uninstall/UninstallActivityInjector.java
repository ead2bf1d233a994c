package elroro.myphone.donttouch.ui.main.uninstall;

/**
 * Implemented by the activity component; Hilt_UninstallActivity.inject() calls it once.
 */
public interface UninstallActivityInjector {
  void inject(UninstallActivity uninstallActivity);
}
