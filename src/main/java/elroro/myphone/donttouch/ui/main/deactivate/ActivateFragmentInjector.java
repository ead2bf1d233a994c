package elroro.myphone.donttouch.ui.main.deactivate;

/**
 * Implemented by the fragment component; ActivateFragmentBase.inject() calls it once.
 */
public interface ActivateFragmentInjector {
  void inject(ActivateFragment activateFragment);
}
