/*
 * Dagger subcomponent for a View created inside a fragment, built with that View bound in; as a
 * child of FragmentComponent it can also inject the enclosing Fragment.
 */
package elroro.myphone.donttouch;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class ViewWithFragmentComponent implements
        GeneratedComponent {
    @Subcomponent.Builder
    interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        @Override
        ViewWithFragmentComponentBuilder view(@BindsInstance View view);
    }
}
