package elroro.myphone.donttouch.ui.main.deactivate;

/**
 * Implemented by the fragment component; DeactivateAlternateFragmentBase.inject() calls it once.
 */
public interface DeactivateAlternateFragmentInjector {
  void inject(DeactivateAlternateFragment deactivateAlternateFragment);
}
