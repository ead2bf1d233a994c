/*
 * Base application class that builds the application-wide AppComponent on first request and
 * injects the concrete FindPhoneApplication at most once, first from onCreate. The component
 * manager calls the supplier below to create the graph, and generatedComponent() hands that graph
 * to any code that looks it up through this holder.
 */
package elroro.myphone.donttouch;

import androidx.multidex.MultiDexApplication;

import app.ApplicationInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FindPhoneApplication extends MultiDexApplication implements
        GeneratedComponentManagerHolder {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Wraps this application in ApplicationContextModule so the root graph can supply the
            // application Context.
            return DaggerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_FindPhoneApplication.this))
                    .build();
        }
    });

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate() means the fields are already set when a subclass's
        // onCreate returns from its super call.
        injectIfNecessary();
        super.onCreate();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((FindPhoneApplication) UnsafeCasts.unsafeCast(this));
        }
    }
}
