/*
 * Dagger subcomponent for state that survives activity recreation, built from a
 * SavedStateHandleHolder and placed between the application component and ActivityComponent, whose
 * builder it supplies through ActivityModule. It also carries the ViewModel subcomponent builder,
 * the saved-state and lifecycle bindings, and the home and shared view-model name modules.
 */
package elroro.myphone.donttouch;

import elroro.myphone.donttouch.ui.main.home.HomeViewModelNameModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponent;

import shared.SharedViewModelNameModule;

@Subcomponent(modules = {
        ActivityModule.class,
        ViewModelModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        HiltWrapper_SavedStateHandleModule.class,
        HomeViewModelNameModule.class,
        SharedViewModelNameModule.class
})
public abstract class ActivityRetainedComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    @Subcomponent.Builder
    interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        /**
         * The holder must be set before build(); it is then injectable in this graph and in its
         * child activity and ViewModel components.
         */
        @Override
        ActivityRetainedComponentBuilder savedStateHandleHolder(@BindsInstance SavedStateHandleHolder stateHolder);
    }
}
