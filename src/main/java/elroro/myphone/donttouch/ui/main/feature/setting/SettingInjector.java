/*
 * SettingFragmentBase.inject casts its component to this type to inject a SettingFragment.
 */
package elroro.myphone.donttouch.ui.main.feature.setting;

public interface SettingInjector {
  void inject(SettingFragment settingFragment);
}
