package elroro.myphone.donttouch.ui.main.feature.detail;

/**
 * Implemented by the fragment component; DetailSoundFragmentBase.inject() calls it once.
 */
public interface FeatureDetailFragmentInjector {
  void inject(DetailSoundFragment detailSoundFragment);
}
