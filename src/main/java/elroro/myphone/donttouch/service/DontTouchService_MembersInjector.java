/*
 * Static helpers that write the preferences field and the camera flash field directly on a given
 * DontTouchService; each sets one field and leaves the other untouched.
 */
package elroro.myphone.donttouch.service;

import elroro.myphone.donttouch.common.camera.CameraFlashManager;

import common.app.local.AppPreferences;

import dagger.MembersInjector;

public final class DontTouchService_MembersInjector implements MembersInjector<DontTouchService> {
    @Override
    public void injectMembers(DontTouchService instance) {}

    public static void injectLocal(DontTouchService instance, AppPreferences sharePrefLocal) {
        instance.sharePrefLocal = sharePrefLocal;
    }

    public static void injectCamera(DontTouchService instance, CameraFlashManager cameraFlashManager) {
        instance.cameraFlashManager = cameraFlashManager;
    }
}
