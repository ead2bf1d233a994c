/*
 * Declares the call a component uses to inject a SettingLanguageActivity.
 */
package elroro.myphone.donttouch.ui.language;

public interface LanguageSettingActivityInjector {
  void injectSettingLanguageActivity(SettingLanguageActivity settingLanguageActivity);
}
