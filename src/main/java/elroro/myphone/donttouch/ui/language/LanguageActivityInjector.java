/*
 * Declares the call a component uses to inject a LanguageActivity.
 */
package elroro.myphone.donttouch.ui.language;

public interface LanguageActivityInjector {
  void injectLanguageActivityVoid(LanguageActivity languageActivity);
}
