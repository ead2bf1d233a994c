/*
 * Prints the stack trace of a refused foreground-service start to standard error, then returns
 * without rethrowing.
 */
package elroro.myphone.donttouch.service;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceErrorLogger {
    public static void log(ForegroundServiceStartNotAllowedException e) {
        e.printStackTrace();
    }
}
