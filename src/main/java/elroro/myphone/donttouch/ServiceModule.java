package elroro.myphone.donttouch;

import builders.ServiceBuilder;

import dagger.Binds;

/**
 * Makes ServiceComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ServiceComponent.class)
interface ServiceModule {
    /**
     * Callers ask for ServiceBuilder, never this component's own builder type.
     */
    @Binds
    ServiceBuilder bindServiceComponentBuilder(
            ServiceComponent.ServiceComponentBuilder builder);
}
