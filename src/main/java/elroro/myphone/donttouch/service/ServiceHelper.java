package elroro.myphone.donttouch.service;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceHelper {
    /**
     * getRunningServices still lists the app's own services, which is all this asks about.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DontTouchService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
