/*
 * Root Dagger component for the application, held as a singleton graph: it combines the app, data,
 * config, platform and bindings modules with the application context. Through
 * ActivityRetainedModule and ServiceModule it owns the builders for the retained-activity and
 * service subcomponents. It injects the application object and the reboot receiver, and exposes
 * Hilt entry points for those builders and for the fragment context flag.
 */
package elroro.myphone.donttouch;

import app.ApplicationInjector;

import elroro.myphone.donttouch.service.RebootReceiverInjector;

import config.ConfigModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import data.DataModule;

import di.AppBindingsModule;
import appmodule.AppModule;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import platform.PlatformModule;

/**
 * ApplicationContextModule has no no-argument constructor, so the builder must be handed an
 * instance before build(); Hilt_FindPhoneApplication passes one wrapping the application itself.
 */
@Component(
        modules = {
                AppModule.class,
                DataModule.class,
                ConfigModule.class,
                ApplicationContextModule.class,
                ActivityRetainedModule.class,
                ServiceModule.class,
                HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                PlatformModule.class,
                AppBindingsModule.class
        }
)
@Singleton
public abstract class AppComponent implements
        ApplicationInjector,
        RebootReceiverInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
