package elroro.myphone.donttouch;

import androidx.fragment.app.Fragment;

import elroro.myphone.donttouch.ui.dialog.ConfirmDialogInjector;
import elroro.myphone.donttouch.ui.dialog.ExitDialogInjector;
import elroro.myphone.donttouch.ui.dialog.PasswordDialogInjector;
import elroro.myphone.donttouch.ui.dialog.PermissionDialogInjector;
import elroro.myphone.donttouch.ui.dialog.RateDialogInjector;
import elroro.myphone.donttouch.ui.main.active.ActiveFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivatePasswordFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivatePatternFragmentInjector;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivatePinFragmentInjector;
import elroro.myphone.donttouch.ui.main.detect.DetectFragmentInjector;
import elroro.myphone.donttouch.ui.main.feature.detail.FeatureDetailFragmentInjector;
import elroro.myphone.donttouch.ui.main.feature.guide.GuideInjector;
import elroro.myphone.donttouch.ui.main.feature.setting.SettingInjector;
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreInjector;
import elroro.myphone.donttouch.ui.main.home.MainFragmentInjector;
import elroro.myphone.donttouch.ui.main.home.MainHostFragmentInjector;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallConfirmFragmentInjector;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallFragmentInjector;

import builders.FragmentBuilder;

import components.FragmentScopeComponent;

import core.base.ui.base.BaseFragmentInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import injection.GeneratedComponentMarker;

/**
 * ViewWithFragmentModule makes views tied to a fragment children of this component.
 */
@Subcomponent(modules = {
        ViewWithFragmentModule.class
})
public abstract class FragmentComponent implements
        ConfirmDialogInjector,
        PermissionDialogInjector,
        RateDialogInjector,
        ExitDialogInjector,
        PasswordDialogInjector,
        ActiveFragmentInjector,
        DeactivateFragmentInjector,
        DeactivatePinFragmentInjector,
        DeactivatePatternFragmentInjector,
        DeactivatePasswordFragmentInjector,
        DetectFragmentInjector,
        FeatureDetailFragmentInjector,
        GuideInjector,
        SettingInjector,
        ViewMoreInjector,
        MainFragmentInjector,
        MainHostFragmentInjector,
        UninstallFragmentInjector,
        UninstallConfirmFragmentInjector,
        BaseFragmentInjector,
        FragmentScopeComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponentMarker {
    // Only androidx Fragment instances can be bound, so platform fragments cannot use this
    // component.
    @Subcomponent.Builder
    interface FragmentComponentBuilder extends FragmentBuilder {
        /**
         * The bound fragment is injectable in this component and in the views created under it.
         */
        @Override
        FragmentBuilder fragment(@BindsInstance Fragment fragment);
    }
}
