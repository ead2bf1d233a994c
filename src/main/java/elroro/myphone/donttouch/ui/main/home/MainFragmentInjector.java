/*
 * HomeFragmentBase.inject casts its component to this type and passes itself as a MainFragment.
 */
package elroro.myphone.donttouch.ui.main.home;

public interface MainFragmentInjector {
  void inject(MainFragment mainFragment);
}
