package elroro.myphone.donttouch;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import dagger.Binds;

/**
 * Makes FragmentComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = FragmentComponent.class)
interface FragmentModule {
    /**
     * Callers ask for Hilt's FragmentComponentBuilder, never this component's own builder type.
     */
    @Binds
    FragmentComponentBuilder bindFragmentComponentBuilder(
            FragmentComponent.FragmentComponentBuilder builder);
}
