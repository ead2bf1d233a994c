/*
 * Dagger subcomponent for one Android activity: the Activity is bound in through its builder, and
 * the component then acts as the injector for each listed activity type and as Hilt's
 * activity-level entry points. Its modules add the builders for the fragment and view
 * subcomponents plus Hilt's activity and default ViewModel-factory bindings, so fragment and view
 * graphs can only be built as children of an activity graph.
 */
package elroro.myphone.donttouch;

import android.app.Activity;

import elroro.myphone.donttouch.ui.iap.IapActivityInjector;
import elroro.myphone.donttouch.ui.iap.IapOfferActivityInjector;
import elroro.myphone.donttouch.ui.intro.IntroActivityInjector;
import elroro.myphone.donttouch.ui.language.LanguageActivityInjector;
import elroro.myphone.donttouch.ui.language.LanguageSettingActivityInjector;
import elroro.myphone.donttouch.ui.language.LanguageStartActivityInjector;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivityInjector;
import elroro.myphone.donttouch.ui.splash.SplashActivityInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;

import dagger.hilt.internal.GeneratedComponent;

import shared.SharedActivityInjector;

@Subcomponent(modules = {
        FragmentModule.class,
        ViewModule.class,
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class
})
public abstract class ActivityComponent implements
        IapActivityInjector,
        IapOfferActivityInjector,
        IntroActivityInjector,
        LanguageActivityInjector,
        LanguageSettingActivityInjector,
        LanguageStartActivityInjector,
        SharedActivityInjector,
        UninstallActivityInjector,
        SplashActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
    // Dagger refuses build() until activity() has been called; that Activity then becomes
    // injectable here and in every fragment and view child built from this component.
    @Subcomponent.Builder
    interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        @Override
        ActivityComponentBuilder activity(@BindsInstance Activity activity);
    }
}
