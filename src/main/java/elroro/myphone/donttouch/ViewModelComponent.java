package elroro.myphone.donttouch;

import androidx.lifecycle.SavedStateHandle;

import elroro.myphone.donttouch.ui.main.home.HomeViewModelModule;

import builders.ViewModelBuilder;

import components.ViewModelScopeComponent;

import dagger.BindsInstance;
import dagger.Subcomponent;

import injection.GeneratedComponentMarker;

import shared.SharedViewModelModule;

import viewmodel.ViewModelLifecycle;

/**
 * Each view model gets its own instance of this component, built from the two values below.
 */
@Subcomponent(modules = {
        dagger.hilt.android.internal.lifecycle.f_2.class,
        HomeViewModelModule.class,
        SharedViewModelModule.class
})
public abstract class ViewModelComponent implements
        ViewModelScopeComponent,
        dagger.hilt.android.internal.lifecycle.c_2.c_3,
        GeneratedComponentMarker {
    // Both the SavedStateHandle and the ViewModelLifecycle must be set before build.
    @Subcomponent.Builder
    interface ViewModelComponentBuilder extends ViewModelBuilder {
        @Override
        ViewModelBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

        @Override
        ViewModelBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
    }
}
