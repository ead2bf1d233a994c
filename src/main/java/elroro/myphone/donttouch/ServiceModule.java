package elroro.myphone.donttouch;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import dagger.Binds;

/**
 * Makes ServiceComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = ServiceComponent.class)
interface ServiceModule {
    /**
     * Callers ask for Hilt's ServiceComponentBuilder, never this component's own builder type.
     */
    @Binds
    ServiceComponentBuilder bindServiceComponentBuilder(
            ServiceComponent.ServiceComponentBuilder builder);
}
