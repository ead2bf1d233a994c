/*
 * Base class for DontTouchService that creates a ServiceComponent on demand and injects the
 * service once, at the start of onCreate. componentManager() builds the manager lazily under a
 * lock, generatedComponent() asks that manager for the component, and inject() casts the component
 * to ServiceInjector.
 */
package elroro.myphone.donttouch.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DontTouchService extends Service implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    Hilt_DontTouchService() {}

    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    private boolean injected = false;
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).inject((DontTouchService) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
