package elroro.myphone.donttouch.ui.main.uninstall;

/**
 * Implemented by the fragment component; BaseViewModelFragment.inject() calls it once.
 */
public interface UninstallFragmentInjector {
  void inject(UninstallReasonFragment uninstallReasonFragment);
}
