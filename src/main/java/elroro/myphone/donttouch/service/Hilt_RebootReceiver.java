/*
 * Base class for RebootReceiver that injects it from the application graph the first time a
 * broadcast arrives, taking the component from the Context it receives.
 */
package elroro.myphone.donttouch.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RebootReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();
    protected void inject(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((RebootReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((RebootReceiver) UnsafeCasts.unsafeCast(this));
                    // The flag is set only after inject returns, so a failed injection is retried
                    // on the next broadcast, and the lock keeps concurrent broadcasts from
                    // injecting twice.
                    injected = true;
                }
            }
        }
    }
    @Override
    public void onReceive(final Context context, Intent intent) {
        inject(context);
    }
}
