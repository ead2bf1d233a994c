/*
 * ViewMoreFragmentBase.inject casts its component to this type to inject a ViewMoreFragment.
 */
package elroro.myphone.donttouch.ui.main.feature.viewmore;

public interface ViewMoreInjector {
  void inject(ViewMoreFragment viewMoreFragment);
}
