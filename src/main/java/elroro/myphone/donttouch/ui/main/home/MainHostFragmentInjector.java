/*
 * MainHostFragmentBase.inject casts its component to this type to inject a MainHostFragment.
 */
package elroro.myphone.donttouch.ui.main.home;

public interface MainHostFragmentInjector {
  void inject(MainHostFragment mainHostFragment);
}
