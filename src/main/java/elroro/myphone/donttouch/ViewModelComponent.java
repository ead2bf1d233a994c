/*
 * Dagger subcomponent created for each ViewModel as a child of ActivityRetainedComponent, with
 * that ViewModel's SavedStateHandle and ViewModelLifecycle bound in. It supplies Hilt's ViewModel
 * factory entry point, through which the providers from the home and shared ViewModel modules are
 * looked up when a ViewModel is requested.
 */
package elroro.myphone.donttouch;

import androidx.lifecycle.SavedStateHandle;

import elroro.myphone.donttouch.ui.main.home.HomeViewModelModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;

import dagger.hilt.internal.GeneratedComponent;

import shared.SharedViewModelModule;

@Subcomponent(modules = {
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        HomeViewModelModule.class,
        SharedViewModelModule.class
})
public abstract class ViewModelComponent implements
        dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
    // Both values must be set before build().
    @Subcomponent.Builder
    interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        @Override
        ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

        @Override
        ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
    }
}
