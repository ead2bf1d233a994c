/*
 * Writes a CameraFlashManager into a SettingFragment's cameraFlashManager field through the static
 * injectCamera.
 */
package elroro.myphone.donttouch.ui.main.feature.setting;

import elroro.myphone.donttouch.common.camera.CameraFlashManager;

import dagger.MembersInjector;

public final class SettingMembersInjector implements MembersInjector<SettingFragment> {
  @Override
  public void injectMembers(SettingFragment instance) {
    // Members are set through injectCamera.
    throw new UnsupportedOperationException();
  }

  /**
   * There is no null check, so a null camera is stored as given.
   */
  public static void injectCamera(SettingFragment instance, CameraFlashManager camera) {
    instance.cameraFlashManager = camera;
  }
}
