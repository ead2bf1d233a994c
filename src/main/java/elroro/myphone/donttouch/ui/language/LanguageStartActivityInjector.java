/*
 * Hilt_BaseChangeLanguageActivity casts its generated component to this type and calls it once.
 */
package elroro.myphone.donttouch.ui.language;

public interface LanguageStartActivityInjector {
  void injectBaseChangeLanguageActivityVoid(BaseChangeLanguageActivity baseChangeLanguageActivity);
}
