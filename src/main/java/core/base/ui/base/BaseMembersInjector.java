package core.base.ui.base;

import domain.RemoteConfigRepo;

/**
 * Sets the remote config field of the base activity.
 */
public final class BaseMembersInjector {
  private BaseMembersInjector() {}

  public static void injectRemoteConfigRepo(BaseActivity<?, ?> instance, RemoteConfigRepo remoteConfigRepo) {
    instance.remoteConfigRepository = remoteConfigRepo;
  }
}
