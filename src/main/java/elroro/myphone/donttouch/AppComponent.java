package elroro.myphone.donttouch;

import app.ApplicationInjector;

import elroro.myphone.donttouch.service.RebootReceiverInjector;

import config.ConfigModule;

import dagger.Component;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import data.DataModule;

import di.AppBindingsModule;
import di.AppModule;

import injection.GeneratedComponentMarker;

import javax.inject.Singleton;

import platform.PlatformModule;

/**
 * Root component; ActivityRetainedModule and ServiceModule attach the retained and service
 * components beneath it.
 */
@Component(
        modules = {
                AppModule.class,
                DataModule.class,
                ConfigModule.class,
                ApplicationContextModule.class,
                ActivityRetainedModule.class,
                ServiceModule.class,
                dagger.hilt.android.flags.b_2.class,
                androidx.hilt.work.b_2.class,
                PlatformModule.class,
                AppBindingsModule.class
        }
)
@Singleton
public abstract class AppComponent implements
        ApplicationInjector,
        RebootReceiverInjector,
        dagger.hilt.android.flags.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponentMarker {
}
