/*
 * GuideFragmentBase.inject casts its component to this type to inject a GuideFragment.
 */
package elroro.myphone.donttouch.ui.main.feature.guide;

public interface GuideInjector {
  void inject(GuideFragment guideFragment);
}
