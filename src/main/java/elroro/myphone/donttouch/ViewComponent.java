package elroro.myphone.donttouch;

import android.view.View;

import builders.ViewBuilder;

import dagger.BindsInstance;
import dagger.Subcomponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Has no modules or injectors; only the bound View is available to it.
 */
@Subcomponent
public abstract class ViewComponent implements
        GeneratedComponent {
    /**
     * The View must be given before build.
     */
    @Subcomponent.Builder
    interface ViewComponentBuilder extends ViewBuilder {
        @Override
        ViewBuilder view(@BindsInstance View view);
    }
}
