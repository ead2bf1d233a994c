/*
 * Dagger subcomponent for a single View, built with that View bound in; ViewModule in
 * ActivityComponent exposes its builder, and it adds no modules or injectors of its own.
 */
package elroro.myphone.donttouch;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class ViewComponent implements
        GeneratedComponent {
    @Subcomponent.Builder
    interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        @Override
        ViewComponentBuilder view(@BindsInstance View view);
    }
}
