package elroro.myphone.donttouch;

import builders.FragmentBuilder;

import dagger.Binds;

/**
 * Makes FragmentComponent a child of whichever component installs this module.
 */
@dagger.Module(subcomponents = FragmentComponent.class)
interface FragmentModule {
    /**
     * Callers ask for FragmentBuilder, never this component's own builder type.
     */
    @Binds
    FragmentBuilder bindFragmentComponentBuilder(
            FragmentComponent.FragmentComponentBuilder builder);
}
