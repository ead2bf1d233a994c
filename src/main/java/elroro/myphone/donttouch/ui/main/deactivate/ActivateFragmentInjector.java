package elroro.myphone.donttouch.ui.main.deactivate;

/**
 * Implemented by the fragment component; FeatureBaseFragment.inject() calls it once.
 */
public interface ActivateFragmentInjector {
  void inject(ActivateFragment activateFragment);
}
