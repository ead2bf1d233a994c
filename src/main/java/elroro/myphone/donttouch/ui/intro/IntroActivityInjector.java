/*
 * Declares the single call a component uses to inject an IntroAppActivity.
 */
package elroro.myphone.donttouch.ui.intro;

public interface IntroActivityInjector {
  void injectIntroAppActivityVoid(IntroAppActivity introAppActivity);
}
