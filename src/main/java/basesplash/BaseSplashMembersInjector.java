/*
 * Static setters that fill BaseSplashActivity's four @Inject fields: adManager, appOpenAdManager,
 * remoteConfigRepository and appExecutors. They must run before onCreate calls initData and
 * initView, because those lateinit fields throw when read while still unset.
 */
package basesplash;

import admanager.core.admod.GoogleOpenAdManager;

import ads.admob.GoogleAdmobManager;

import domain.RemoteConfigRepo;

import util.AppExecutors;

public final class BaseSplashMembersInjector {
    /**
     * Private: the class holds only static methods.
     */
    private BaseSplashMembersInjector() {
    }

    public static void injectAdManager(BaseSplashActivity instance, GoogleAdmobManager adManager) {
        instance.adManager = adManager;
    }

    public static void injectAppOpenAdManager(BaseSplashActivity instance,
            GoogleOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }

    public static void injectRemoteConfigRepo(BaseSplashActivity instance,
            RemoteConfigRepo remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }

    public static void injectAppExecutors(BaseSplashActivity instance, AppExecutors appExecutors) {
        instance.appExecutors = appExecutors;
    }
}
