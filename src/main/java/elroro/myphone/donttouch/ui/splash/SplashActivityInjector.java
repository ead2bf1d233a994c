/*
 * Implemented by the component that inject() casts to.
 */
package elroro.myphone.donttouch.ui.splash;

public interface SplashActivityInjector {
  void injectSplashScreenActivityVoid(SplashScreenActivity splashScreenActivity);
}
