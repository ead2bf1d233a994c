/*
 * Dagger subcomponent for one fragment, created by ActivityComponent's fragment builder with the
 * Fragment bound in. It is the injector for the app's dialogs and main-screen fragments, covering
 * active, activate and deactivate, detect, feature detail, guide, setting, view more, home and
 * uninstall, and it provides Hilt's default ViewModel factory for fragments. Through
 * ViewWithFragmentModule it also owns the builder for views that live inside a fragment. Because
 * it is a child of ActivityComponent, the Activity and everything bound for it can be injected
 * here as well.
 */
package elroro.myphone.donttouch;

import androidx.fragment.app.Fragment;

import elroro.myphone.donttouch.ui.dialog.CountDownActiveFeatureDialogInjector;
import elroro.myphone.donttouch.ui.dialog.FeedbackDialogInjector;
import elroro.myphone.donttouch.ui.dialog.SoundSensitivityGuideDialogInjector;
import elroro.myphone.donttouch.ui.dialog.NetworkUnavailableDialogInjector;
import elroro.myphone.donttouch.ui.dialog.RateDialogInjector;
import elroro.myphone.donttouch.ui.main.active.ActiveFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateDoneFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateAlternateFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.ActivateFragmentInjector;
import elroro.myphone.donttouch.ui.main.detect.DetectFragmentInjector;
import elroro.myphone.donttouch.ui.main.feature.detail.FeatureDetailFragmentInjector;
import elroro.myphone.donttouch.ui.main.feature.guide.GuideInjector;
import elroro.myphone.donttouch.ui.main.feature.setting.SettingInjector;
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreInjector;
import elroro.myphone.donttouch.ui.main.home.MainFragmentInjector;
import elroro.myphone.donttouch.ui.main.home.MainHostFragmentInjector;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallConfirmFragmentInjector;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallFragmentInjector;

import core.base.ui.base.BaseActivityInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

/**
 * With only this module installed, any other dependency injected here has to come from the
 * activity, retained or application graphs above it.
 */
@Subcomponent(modules = {
        ViewWithFragmentModule.class
})
public abstract class FragmentComponent implements
        CountDownActiveFeatureDialogInjector,
        NetworkUnavailableDialogInjector,
        RateDialogInjector,
        FeedbackDialogInjector,
        SoundSensitivityGuideDialogInjector,
        ActiveFragmentInjector,
        DeactivateFragmentInjector,
        ActivateFragmentInjector,
        DeactivateAlternateFragmentInjector,
        DeactivateDoneFragmentInjector,
        DetectFragmentInjector,
        FeatureDetailFragmentInjector,
        GuideInjector,
        SettingInjector,
        ViewMoreInjector,
        MainFragmentInjector,
        MainHostFragmentInjector,
        UninstallFragmentInjector,
        UninstallConfirmFragmentInjector,
        BaseActivityInjector,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
    @Subcomponent.Builder
    interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * Dagger rejects build() until a fragment is set; that Fragment then becomes injectable
         * here and in the view-with-fragment children.
         */
        @Override
        FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
    }
}
