package elroro.myphone.donttouch.ui.main.feature.detail;

import elroro.myphone.donttouch.common.camera.CameraFlashManager;

import dagger.MembersInjector;

public final class DetailSoundMembersInjector implements MembersInjector<DetailSoundFragment> {
  /**
   * Always throws. Callers set each member through the static injectCamera instead.
   */
  @Override
  public void injectMembers(DetailSoundFragment instance) {
    // Members are set through injectCamera.
    throw new UnsupportedOperationException();
  }

  /**
   * Assigns the field directly, with no null check, so the field must stay visible to this
   * package.
   */
  public static void injectCamera(DetailSoundFragment instance, CameraFlashManager camera) {
    instance.cameraFlashManager = camera;
  }
}
