package core.base.ui.base;

import domain.RemoteConfigRepo;

import elroro.myphone.donttouch.ui.dialog.BaseDialogFragment;

/**
 * Sets the remote config field of the base activity and of the dialogs.
 */
public final class BaseMembersInjector {
  private BaseMembersInjector() {}

  public static void injectRemoteConfigRepo(BaseActivity<?, ?> instance, RemoteConfigRepo remoteConfigRepo) {
    instance.remoteConfigRepository = remoteConfigRepo;
  }

  public static void injectRemoteConfigRepo(BaseDialogFragment instance, RemoteConfigRepo remoteConfigRepo) {
    instance.remoteConfigRepo = remoteConfigRepo;
  }
}
