package elroro.myphone.donttouch.ui.main.deactivate;

/**
 * Implemented by the fragment component; DeactivateFragmentBase.inject() calls it once.
 */
public interface DeactivateFragmentInjector {
  void inject(DeactivateFragment deactivateFragment);
}
