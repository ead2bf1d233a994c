/*
 * Dagger subcomponent for one Android Service, built with the Service bound in;
 * Hilt_DontTouchService casts it to ServiceInjector to fill DontTouchService's fields.
 */
package elroro.myphone.donttouch;

import android.app.Service;

import elroro.myphone.donttouch.service.ServiceInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class ServiceComponent implements
        ServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent {
    @Subcomponent.Builder
    interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        @Override
        ServiceComponentBuilder service(@BindsInstance Service service);
    }
}
