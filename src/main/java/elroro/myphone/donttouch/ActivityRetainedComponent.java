package elroro.myphone.donttouch;

import elroro.myphone.donttouch.ui.main.home.HomeViewModelNameModule;

import builders.ActivityRetainedBuilder;

import components.ActivityRetainedScopeComponent;

import dagger.BindsInstance;
import dagger.Subcomponent;

import injection.GeneratedComponentMarker;

import shared.SharedViewModelNameModule;

/**
 * ActivityModule and ViewModelModule make activity and view-model components children of this one,
 * so they share its bindings.
 */
@Subcomponent(modules = {
        ActivityModule.class,
        ViewModelModule.class,
        dagger.hilt.android.internal.managers.h_2.class,
        dagger.hilt.android.internal.managers.i_2.class,
        HomeViewModelNameModule.class,
        SharedViewModelNameModule.class
})
public abstract class ActivityRetainedComponent implements
        ActivityRetainedScopeComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        GeneratedComponentMarker {
    // The state holder must be given before build; it is then injectable in this component and its
    // children.
    @Subcomponent.Builder
    interface ActivityRetainedComponentBuilder extends ActivityRetainedBuilder {
        @Override
        ActivityRetainedBuilder stateHolder(@BindsInstance dagger.hilt.android.internal.managers.j_2 stateHolder);
    }
}
