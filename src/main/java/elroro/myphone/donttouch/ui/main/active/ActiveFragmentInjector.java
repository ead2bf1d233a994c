package elroro.myphone.donttouch.ui.main.active;

/**
 * Implemented by the fragment component; BaseHostFragment.inject() calls it once.
 */
public interface ActiveFragmentInjector {
  void inject(ActiveFeatureFragment activeFeatureFragment);
}
