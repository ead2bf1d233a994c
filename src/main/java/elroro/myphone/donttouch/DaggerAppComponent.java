/*
 * Builds and wires the app's dependency graph with Dagger Hilt. An application component holds
 * eleven cached singletons. Retained, activity, fragment, service and ViewModel components are
 * created under it through builders that check their required inputs. Each child component keeps
 * references to its ancestors and reads singletons straight from the application component, so
 * every activity, fragment, dialog, service and receiver gets the same instances through static
 * members-injector setters. Setup runs in order: builder(), applicationContextModule(), build(),
 * then retainedComponentBuilder() before any activity or fragment builder. ViewModels are built
 * fresh from a provider map keyed by class name.
 */
package elroro.myphone.donttouch;

import admanager.core.admod.GoogleOpenAdManager;

import ads.admob.GoogleAdmobManager;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import elroro.myphone.donttouch.common.camera.CameraFlashManager;
import elroro.myphone.donttouch.service.DontTouchService;
import elroro.myphone.donttouch.service.DontTouchService_MembersInjector;
import elroro.myphone.donttouch.service.RebootReceiver;
import elroro.myphone.donttouch.service.RebootReceiver_MembersInjector;
import elroro.myphone.donttouch.ui.dialog.CountDownActiveFeatureDialog;
import elroro.myphone.donttouch.ui.dialog.CountDownActiveFeatureDialogMembersInjector;
import elroro.myphone.donttouch.ui.dialog.FeedbackDialog;
import elroro.myphone.donttouch.ui.dialog.NetworkUnavailableDialog;
import elroro.myphone.donttouch.ui.dialog.NetworkUnavailableDialogMembersInjector;
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment;
import elroro.myphone.donttouch.ui.dialog.RateDialogMembersInjector;
import elroro.myphone.donttouch.ui.dialog.SoundSensitivityGuideDialog;
import elroro.myphone.donttouch.ui.dialog.SoundSensitivityGuideDialogMembersInjector;
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity;
import elroro.myphone.donttouch.ui.iap.IapPremiumMembersInjector;
import elroro.myphone.donttouch.ui.iap.IapPremiumVnActivity;
import elroro.myphone.donttouch.ui.iap.IapPremiumVnMembersInjector;
import elroro.myphone.donttouch.ui.intro.IntroAppActivity;
import elroro.myphone.donttouch.ui.intro.IntroAppMembersInjector;
import elroro.myphone.donttouch.ui.language.BaseChangeLanguageActivity;
import elroro.myphone.donttouch.ui.language.LanguageActivity;
import elroro.myphone.donttouch.ui.language.LanguageMembersInjector;
import elroro.myphone.donttouch.ui.language.SettingLanguageActivity;
import elroro.myphone.donttouch.ui.main.MainActivity;
import elroro.myphone.donttouch.ui.main.MainSharedViewModel;
import elroro.myphone.donttouch.ui.main.active.ActiveFeatureFragment;
import elroro.myphone.donttouch.ui.main.deactivate.ActivateFragment;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateAlternateFragment;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateDoneFragment;
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateFragment;
import elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment;
import elroro.myphone.donttouch.ui.main.feature.detail.DetailSoundFragment;
import elroro.myphone.donttouch.ui.main.feature.detail.DetailSoundMembersInjector;
import elroro.myphone.donttouch.ui.main.feature.guide.GuideFragment;
import elroro.myphone.donttouch.ui.main.feature.setting.SettingFragment;
import elroro.myphone.donttouch.ui.main.feature.setting.SettingMembersInjector;
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreFragment;
import elroro.myphone.donttouch.ui.main.home.HiltWrapper_ViewModelModule_ViewModelNameProvider;
import elroro.myphone.donttouch.ui.main.home.MainFragment;
import elroro.myphone.donttouch.ui.main.home.MainHostFragment;
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivity;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallDialog;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallMembersInjector;
import elroro.myphone.donttouch.ui.main.uninstall.UninstallReasonFragment;
import elroro.myphone.donttouch.ui.splash.SplashScreenActivity;
import elroro.myphone.donttouch.ui.splash.SplashScreenMembersInjector;

import appmodule.AppModule;
import appmodule.AppModuleProviders_ProvideSimpleMoshiFactory;

import basemain.SharedViewModelModule_ViewModelNameProvider;
import basemain.MainActivityMembersInjector;

import basesplash.BaseSplashMembersInjector;

import billing.InAppPurchase;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;

import common.app.local.AppPreferences;

import config.remoteconfig.data.FirebaseRemoteConfigService;
import config.remoteconfig.data.RemoteConfigRepoImpl;
import config.remoteconfig.data.ScreenViewTrackerImpl;

import core.base.ui.base.BaseActivity;
import core.base.ui.base.BaseMembersInjector;
import core.base.ui.base.FragmentMembersInjector;
import core.base.ui.base.HostFragmentMembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import util.AdHelper;
import util.AppExecutors;

/**
 * Holds no state of its own. The private constructor leaves builder() as the only entry point, and
 * every component type below is a private nested class that can only be reached through the
 * builders it hands out.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new Builder with both module fields null. Reusing one Builder for two
   * build() calls would give both graphs the same AppModule object, because build() creates one
   * only while the field is still null.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until build() fills it. The finished component later passes it to provideSimpleMoshi
     * when the Moshi binding is first requested.
     */
    private AppModule appModule;

    /**
     * Supplies the application Context that most singletons receive through
     * ApplicationContextModule_ProvideContextFactory.provideContext, so build() cannot go ahead
     * without it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // The argument goes through Preconditions.checkNotNull before it is stored. build() then separately
      // checks that it was set.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * This Builder has no setter for appModule, so the field is always null here and build()
     * always uses a new AppModule. Only applicationContextModule has to be supplied, and
     * Preconditions.checkBuilderRequirement is applied to it before the component is constructed.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule, applicationContextModule);
    }
  }

  /**
   * Returned by AppComponentImpl.retainedComponentBuilder() and tied to that one application
   * component. The retained component it builds becomes the parent of later activity builders and
   * ViewModel builders.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Checked here, so a missing savedStateHandleHolder fails at build() rather than later during
      // injection.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
    }
  }

  /**
   * A null service is refused in two ways: checkNotNull throws inside service(), and if service()
   * was never called, checkBuilderRequirement throws inside build().
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }
  }

  /**
   * Reached only through ActivityRetainedComponentImpl.activityComponentBuilder(), so an activity
   * component always has both the application component and a retained component as parents.
   * build() requires activity() to have been called first.
   */
  private static final class ActivityComponentBuilder implements ActivityComponent.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Carries all three ancestor components. The fragment component can then read application
   * singletons directly and forward ViewModel factory requests to its activity component.
   */
  private static final class FragmentComponentBuilder implements FragmentComponent.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Both setters must be called before build(), in either order, and a missing one makes build()
   * throw. ActivityComponentImpl creates a new instance of this builder on every call to
   * getHiltInternalFactoryFactory().
   */
  private static final class ViewModelComponentBuilder implements ViewModelComponent.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One ViewModel component per build. It keeps the SavedStateHandle it was given, and both
   * ViewModel providers read that field, so two ViewModels created by the same component see the
   * same handle.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Stored as a field because the ViewModel SwitchingProvider reads it through
     * viewModelComponentImpl.savedStateHandle at get() time, well after the constructor has
     * returned.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private Provider<MainHostViewModel> mainHostViewModelProvider;

    private Provider<MainSharedViewModel> mainSharedViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      // Runs after savedStateHandle is assigned, so the field is already set by the time any
      // provider that reads it exists.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandle,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // These providers are not wrapped in DoubleCheck.provider, so every get() constructs a new
      // ViewModel. Ids 0 and 1 must stay aligned with the cases in this class's
      // SwitchingProvider.get().
      this.mainHostViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.mainSharedViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified ViewModel class names. ImmutableMap.of throws
      // IllegalArgumentException on duplicate keys, so any new entry needs a distinct name. The
      // raw Provider casts widen each typed provider to Provider<ViewModel>, and each lookup's
      // get() builds a new instance.
      return ImmutableMap.<String, Provider<ViewModel>>of("elroro.myphone.donttouch.ui.main.home.MainHostViewModel", ((Provider) mainHostViewModelProvider), "elroro.myphone.donttouch.ui.main.MainSharedViewModel", ((Provider) mainSharedViewModelProvider));
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Empty, because no ViewModel in this graph is built through assisted injection.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class serves both ViewModel bindings, and the id given in initialize picks the
     * constructor at get() time. Example: mainSharedViewModelProvider was made with id 1, so get()
     * goes to case 1 and builds a MainSharedViewModel from the shared RemoteConfigRepoImpl and
     * this component's SavedStateHandle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // elroro.myphone.donttouch.ui.main.home.MainHostViewModel 
          // The remote config argument is the application-wide cached instance, so ViewModels in
          // every activity read the same repository object. Only the SavedStateHandle differs
          // between ViewModel components.
          return (T) new MainHostViewModel(appComponentImpl.remoteConfigDataSourceProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 1: // elroro.myphone.donttouch.ui.main.MainSharedViewModel 
          return (T) new MainSharedViewModel(appComponentImpl.remoteConfigDataSourceProvider.get(), viewModelComponentImpl.savedStateHandle);

          // Reached only when a provider was built with an id that has no case. It fails on the
          // first get() instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Parent of activity components and ViewModel components. It holds one cached
   * ActivityRetainedLifecycle and passes its own reference to every ActivityComponentBuilder it
   * creates.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponentImpl = appComponentImpl;

      initialize(savedStateHandleHolder);

    }

    @SuppressWarnings("unchecked")
    private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // The lifecycle comes from a static factory call. Wrapping it in DoubleCheck.provider is the
      // only provider this component holds.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. Every activity component built from these builders
      // shares this retained component and therefore the same ActivityRetainedLifecycle.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call runs the static factory through SwitchingProvider case 0. DoubleCheck then
      // returns that same object on every later call to this component.
      return activityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // lifecycle.ActivityRetainedLifecycle 
          // No application or retained state is passed to this static call, so the lifecycle
          // depends on nothing else in the graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects services using application singletons only. The service therefore sees the same
   * CameraFlashManager and AppPreferences instances as the fragments and activities.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(DontTouchService service) {
      injectDontTouchService(service);
    }

    private DontTouchService injectDontTouchService(DontTouchService instance) {
      // If AppPreferences has not been created yet, this get() creates it, because case 10 asks
      // localPreferencesProvider for it. The injectLocal call that follows then receives that
      // cached instance.
      DontTouchService_MembersInjector.injectCamera(instance, appComponentImpl.cameraFlashManagerProvider.get());
      DontTouchService_MembersInjector.injectLocal(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Sends each fragment or dialog type to a private inject method. The public overloads differ
   * only in parameter type, so Java picks one from the argument's static type. Every value comes
   * from the application component's cached providers, and none is created per fragment.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public void inject(ViewMoreFragment viewMoreFragment) {
      injectViewMoreFragment(viewMoreFragment);
    }

    @Override
    public void inject(SettingFragment settingFragment) {
      injectSettingFragment(settingFragment);
    }

    @Override
    public void inject(elroro.myphone.donttouch.ui.main.deactivate.DeactivateFragment deactivateFragment) {
      injectDeactivateFragment(deactivateFragment);
    }

    @Override
    public void inject(UninstallDialog uninstallDialog) {
      injectUninstallDialog(uninstallDialog);
    }

    @Override
    public void injectRateDialogFragmentVoid(RateDialogFragment rateDialogFragment) {
      injectRateDialogFragment(rateDialogFragment);
    }

    /**
     * Sets only the remote config repository on a BaseActivity, through BaseMembersInjector. The
     * activity injectors in ActivityComponentImpl use their own injector classes instead.
     */
    @Override
    public void injectBaseActivityVoid(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(ActivateFragment deactivateFragment) {
      injectActivateFragment(deactivateFragment);
    }

    @Override
    public void inject(
        elroro.myphone.donttouch.ui.main.deactivate.DeactivateAlternateFragment deactivateFragment) {
      injectDeactivateAlternateFragment(deactivateFragment);
    }

    @Override
    public void inject(DetailSoundFragment detailSoundFragment) {
      injectDetailSoundFragment(detailSoundFragment);
    }

    @Override
    public void inject(
        elroro.myphone.donttouch.ui.main.feature.guide.GuideFragment guideFragment) {
      injectGuideFragment(guideFragment);
    }

    @Override
    public void inject(ActiveFeatureFragment activeFragment) {
      injectActiveFragment(activeFragment);
    }

    @Override
    public void inject(
        elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment detectFragment) {
      injectDetectFragment(detectFragment);
    }

    @Override
    public void injectSoundSensitivityGuideDialogVoid(SoundSensitivityGuideDialog soundSensitivityGuideDialog) {
      injectSoundSensitivityGuideDialog(soundSensitivityGuideDialog);
    }

    @Override
    public void injectFeedbackDialogVoid(FeedbackDialog feedbackDialog) {
      injectFeedbackDialog(feedbackDialog);
    }

    @Override
    public void injectCountDownActiveFeatureDialogVoid(CountDownActiveFeatureDialog countDownActiveFeatureDialog) {
      injectCountDownActiveFeatureDialog(countDownActiveFeatureDialog);
    }

    @Override
    public void inject(MainHostFragment mainHostFragment) {
      injectMainHostFragment(mainHostFragment);
    }

    @Override
    public void inject(DeactivateDoneFragment deactivateFragment) {
      injectDeactivateDoneFragment(deactivateFragment);
    }

    @Override
    public void inject(UninstallReasonFragment uninstallFragment) {
      injectUninstallReasonFragment(uninstallFragment);
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    @Override
    public void injectNetworkUnavailableDialogVoid(NetworkUnavailableDialog networkUnavailableDialog) {
      injectNetworkUnavailableDialog(networkUnavailableDialog);
    }

    /**
     * Sets the five base fields through FragmentMembersInjector, then the camera manager through
     * DetailSoundMembersInjector, so the base class fields are filled before the subclass field.
     */
    private DetailSoundFragment injectDetailSoundFragment(DetailSoundFragment instance) {
      // If no singleton has been requested yet, this get() creates AppPreferences. The next call
      // builds GoogleAdmobManager, which pulls in RemoteConfigRepoImpl,
      // FirebaseRemoteConfigService and Moshi as a nested chain and reuses the AppPreferences just
      // created.
      FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      DetailSoundMembersInjector.injectCamera(instance, appComponentImpl.cameraFlashManagerProvider.get());
      return instance;
    }

    /**
     * Same pattern as DetailSoundFragment: the five base fields, then the camera manager through
     * SettingMembersInjector, all shared singletons.
     */
    private SettingFragment injectSettingFragment(SettingFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      SettingMembersInjector.injectCamera(instance, appComponentImpl.cameraFlashManagerProvider.get());
      return instance;
    }

    /**
     * Gets exactly the five base fields in this order. MainFragment, UninstallReasonFragment,
     * DeactivateDoneFragment, ActiveFeatureFragment, UninstallDialog, GuideFragment,
     * ActivateFragment, DontTouchDetectFragment, DeactivateAlternateFragment and
     * DeactivateFragment repeat the same five calls, so a new base field has to be added to each
     * of them.
     */
    private ViewMoreFragment injectViewMoreFragment(ViewMoreFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Only one field is set. Asking for the remote config repository creates
     * FirebaseRemoteConfigService and Moshi too if they do not exist yet.
     */
    private core.base.ui.base.BaseActivity injectBaseActivity(core.base.ui.base.BaseActivity instance) {
      BaseMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      return instance;
    }

    /**
     * Dialogs set the shared base field through BaseMembersInjector first, then their own
     * preferences field through the dialog's injector class.
     */
    private CountDownActiveFeatureDialog injectCountDownActiveFeatureDialog(
        CountDownActiveFeatureDialog instance) {
      core.base.ui.base.BaseMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      CountDownActiveFeatureDialogMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    private UninstallReasonFragment injectUninstallReasonFragment(UninstallReasonFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    private DeactivateDoneFragment injectDeactivateDoneFragment(DeactivateDoneFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Uses HostFragmentMembersInjector with three fields and no tracker or executors. The ad
     * manager is fetched first here, so its construction may create RemoteConfigRepoImpl and
     * AppPreferences before the two later calls ask for them.
     */
    private MainHostFragment injectMainHostFragment(MainHostFragment instance) {
      HostFragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      HostFragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      HostFragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    private ActiveFeatureFragment injectActiveFragment(ActiveFeatureFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Same two-step pattern as the countdown dialog: base remote config field, then AppPreferences
     * through the dialog's own injector.
     */
    private NetworkUnavailableDialog injectNetworkUnavailableDialog(NetworkUnavailableDialog instance) {
      core.base.ui.base.BaseMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      NetworkUnavailableDialogMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    /**
     * Gets only the remote config repository and no preferences or ad objects.
     */
    private FeedbackDialog injectFeedbackDialog(FeedbackDialog instance) {
      core.base.ui.base.BaseMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      return instance;
    }

    private UninstallDialog injectUninstallDialog(UninstallDialog instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Same base-then-own order as the other dialogs, with NetworkUnavailable-style preferences set
     * through SoundSensitivityGuideDialogMembersInjector.
     */
    private SoundSensitivityGuideDialog injectSoundSensitivityGuideDialog(SoundSensitivityGuideDialog instance) {
      core.base.ui.base.BaseMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      SoundSensitivityGuideDialogMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    private GuideFragment injectGuideFragment(GuideFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    private ActivateFragment injectActivateFragment(ActivateFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Rate dialog gets remote config through the base injector and AppPreferences through
     * RateDialogMembersInjector, matching the other dialogs.
     */
    private RateDialogFragment injectRateDialogFragment(RateDialogFragment instance) {
      core.base.ui.base.BaseMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      RateDialogMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    private DontTouchDetectFragment injectDetectFragment(DontTouchDetectFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    private DeactivateAlternateFragment injectDeactivateAlternateFragment(
        DeactivateAlternateFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    private DeactivateFragment injectDeactivateFragment(DeactivateFragment instance) {
      core.base.ui.base.FragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      core.base.ui.base.FragmentMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Forwarded to the activity component, so a fragment gets the same ViewModel key set as its
     * activity. Each call still gets a new ViewModelComponentBuilder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Sends each activity type to an injector built from its own members-injector classes, and
   * builds fragment components and the ViewModel factory. All values are application singletons,
   * reached through appComponentImpl.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component along with its ancestors, so every fragment component built
      // here forwards ViewModel factory calls back to this activity.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void injectSettingLanguageActivity(SettingLanguageActivity settingLanguageActivity) {
      injectSettingLanguageActivity2(settingLanguageActivity);
    }

    @Override
    public void injectSplashScreenActivityVoid(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    @Override
    public void injectIapPremiumVnActivityVoid(IapPremiumVnActivity iapPremiumVnActivity) {
      injectIapPremiumVnActivity(iapPremiumVnActivity);
    }

    @Override
    public void inject(UninstallActivity uninstallActivity) {
      injectUninstallActivity(uninstallActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void injectIntroAppActivityVoid(IntroAppActivity introAppActivity) {
      injectIntroAppActivity(introAppActivity);
    }

    @Override
    public void injectBaseChangeLanguageActivityVoid(
        BaseChangeLanguageActivity baseChangeLanguageActivity) {
      injectBaseChangeLanguageActivity(baseChangeLanguageActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory object on each call, pairing the key set with a new
      // ViewModelComponentBuilder bound to this activity's retained component. ViewModels built
      // through it therefore have the retained component as their parent.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public void injectIapPremiumActivityVoid(IapPremiumActivity iapPremiumActivity) {
      injectIapPremiumActivity(iapPremiumActivity);
    }

    @Override
    public void injectLanguageActivityVoid(LanguageActivity languageActivity) {
      injectLanguageActivity(languageActivity);
    }

    /**
     * injectAppPreferences and injectLocalPreferences both get the same AppPreferences object,
     * because localPreferencesProvider keeps its first result.
     */
    private BaseChangeLanguageActivity injectBaseChangeLanguageActivity(
        BaseChangeLanguageActivity instance) {
      LanguageMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      LanguageMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      LanguageMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      LanguageMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      LanguageMembersInjector.injectLocalPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    /**
     * Billing is fetched first. Case 1 needs AppPreferences, so this get() may create it, and the
     * later injectAppPreferences call then receives the cached one.
     */
    private IapPremiumVnActivity injectIapPremiumVnActivity(IapPremiumVnActivity instance) {
      IapPremiumVnMembersInjector.injectBillingService(instance, appComponentImpl.inAppPurchaseProvider.get());
      IapPremiumVnMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      IapPremiumVnMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      IapPremiumVnMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      IapPremiumVnMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      IapPremiumVnMembersInjector.injectAdHelper(instance, appComponentImpl.adHelperProvider.get());
      return instance;
    }

    /**
     * Same five calls and order as the base language activity. Both preference fields again
     * receive one shared AppPreferences instance.
     */
    private SettingLanguageActivity injectSettingLanguageActivity2(
        SettingLanguageActivity instance) {
      LanguageMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      LanguageMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      LanguageMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      LanguageMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      LanguageMembersInjector.injectLocalPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    /**
     * Three fields only. The ad manager fetch may build the remote config chain that the next call
     * then reads from the cache.
     */
    private UninstallActivity injectUninstallActivity(UninstallActivity instance) {
      UninstallMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      UninstallMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      UninstallMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      return instance;
    }

    /**
     * BaseSplash fields are set before SplashScreen fields. The open ad manager is requested after
     * the ad manager, so case 9 gets a cached GoogleAdmobManager instead of building one.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      BaseSplashMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      BaseSplashMembersInjector.injectAppOpenAdManager(instance, appComponentImpl.googleOpenAdManagerProvider.get());
      BaseSplashMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      BaseSplashMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      SplashScreenMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      SplashScreenMembersInjector.injectBillingService(instance, appComponentImpl.inAppPurchaseProvider.get());
      return instance;
    }

    /**
     * Same six fields and order as the Vn variant, through IapPremiumMembersInjector. Only these
     * two activities receive AdHelper.
     */
    private IapPremiumActivity injectIapPremiumActivity(IapPremiumActivity instance) {
      IapPremiumMembersInjector.injectBillingService(instance, appComponentImpl.inAppPurchaseProvider.get());
      IapPremiumMembersInjector.injectScreenViewTracker(instance, appComponentImpl.screenViewTrackerProvider.get());
      IapPremiumMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      IapPremiumMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      IapPremiumMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      IapPremiumMembersInjector.injectAdHelper(instance, appComponentImpl.adHelperProvider.get());
      return instance;
    }

    /**
     * Same calls as the other language activities, so a change to one language injector list
     * usually has to be repeated in all three.
     */
    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
      LanguageMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      LanguageMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      LanguageMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      LanguageMembersInjector.injectAppExecutors(instance, appComponentImpl.appExecutorsProvider.get());
      LanguageMembersInjector.injectLocalPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    /**
     * Like the splash screen, MainActivity gets both ad managers. GoogleOpenAdManager shares the
     * GoogleAdmobManager instance injected just before it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      MainActivityMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      MainActivityMembersInjector.injectAppOpenAdManager(instance, appComponentImpl.googleOpenAdManagerProvider.get());
      MainActivityMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      return instance;
    }

    /**
     * Three fields. The ad manager comes first, so the remote config repository and preferences
     * are usually cached by the time they are asked for.
     */
    private IntroAppActivity injectIntroAppActivity(IntroAppActivity instance) {
      IntroAppMembersInjector.injectAdManager(instance, appComponentImpl.googleAdmobManagerProvider.get());
      IntroAppMembersInjector.injectRemoteConfigRepo(instance, appComponentImpl.remoteConfigDataSourceProvider.get());
      IntroAppMembersInjector.injectAppPreferences(instance, appComponentImpl.localPreferencesProvider.get());
      return instance;
    }

    /**
     * ImmutableSet.of collapses equal strings, so if both provideKeys() calls return the same key,
     * the set has a single element.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(HiltWrapper_ViewModelModule_ViewModelNameProvider.provideKeys(), SharedViewModelModule_ViewModelNameProvider.provideKeys());
    }
  }

  /**
   * Root of the graph. It holds eleven DoubleCheck-wrapped providers, one per SwitchingProvider id
   * from 0 to 10, and creates retained and service builders. Its singletons are read by every
   * child component through their appComponentImpl field.
   */
  private static final class AppComponentImpl extends AppComponent {
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Case 0. InAppPurchase, GoogleAdmobManager, GoogleOpenAdManager and CameraFlashManager take
     * it as a constructor argument, and most injectors also set it directly.
     */
    private Provider<common.app.local.AppPreferences> localPreferencesProvider;

    /**
     * Case 1. Only the splash screen and the two IAP activities receive it.
     */
    private Provider<billing.InAppPurchase> inAppPurchaseProvider;

    /**
     * Yields ScreenViewTrackerImpl (case 2). Injectors pass it to
     * injectScreenViewTracker.
     */
    private Provider<ScreenViewTrackerImpl> screenViewTrackerProvider;

    /**
     * Case 5. Its only consumer here is FirebaseRemoteConfigService, which takes it as a
     * constructor argument.
     */
    private Provider<Moshi> moshiProvider;

    /**
     * Case 4. Only RemoteConfigRepoImpl takes it, so its first get() normally happens inside that
     * construction.
     */
    private Provider<FirebaseRemoteConfigService> firebaseRemoteConfigServiceProvider;

    /**
     * Case 3. Both ViewModels, both ad managers and every injector shown except the service and
     * the receiver depend on it.
     */
    private Provider<RemoteConfigRepoImpl> remoteConfigDataSourceProvider;

    /**
     * Yields GoogleAdmobManager (case 6). Injectors pass it to
     * injectAdManager.
     */
    private Provider<GoogleAdmobManager> googleAdmobManagerProvider;

    /**
     * Case 7. Only the two IAP activities receive it.
     */
    private Provider<AdHelper> adHelperProvider;

    /**
     * Yields AppExecutors (case 8). Injectors pass it to
     * injectAppExecutors.
     */
    private Provider<AppExecutors> appExecutorsProvider;

    /**
     * Case 9. Only the splash screen and MainActivity receive it.
     */
    private Provider<GoogleOpenAdManager> googleOpenAdManagerProvider;

    /**
     * Case 10. Only the service, DetailSoundFragment and SettingFragment receive it.
     */
    private Provider<CameraFlashManager> cameraFlashManagerProvider;

    private AppComponentImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;

      // initialize assigns every provider before the component can be used. The SwitchingProviders
      // read these fields only inside get(), so the order of assignments does not need to follow
      // dependency order. A new binding only has to be set there before the constructor returns.
      initialize(appModuleParam, applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider makes each id a single instance per AppComponentImpl. Two components
      // built from separate builders would each hold their own set of singletons.
      this.localPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(appComponentImpl, 0));
      this.inAppPurchaseProvider = DoubleCheck.provider(new SwitchingProvider<InAppPurchase>(appComponentImpl, 1));
      this.screenViewTrackerProvider = DoubleCheck.provider(new SwitchingProvider<ScreenViewTrackerImpl>(appComponentImpl, 2));
      this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(appComponentImpl, 5));
      this.firebaseRemoteConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfigService>(appComponentImpl, 4));
      this.remoteConfigDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepoImpl>(appComponentImpl, 3));
      this.googleAdmobManagerProvider = DoubleCheck.provider(new SwitchingProvider<GoogleAdmobManager>(appComponentImpl, 6));
      this.adHelperProvider = DoubleCheck.provider(new SwitchingProvider<AdHelper>(appComponentImpl, 7));
      this.appExecutorsProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(appComponentImpl, 8));
      this.googleOpenAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<GoogleOpenAdManager>(appComponentImpl, 9));
      this.cameraFlashManagerProvider = DoubleCheck.provider(new SwitchingProvider<CameraFlashManager>(appComponentImpl, 10));
    }

    /**
     * The body is empty, so nothing is assigned to the application object and the call has no
     * effect.
     */
    @Override
    public void inject(FindPhoneApplication application) {
    }

    @Override
    public void inject(RebootReceiver receiver) {
      injectRebootReceiver(receiver);
    }

    /**
     * The receiver is injected straight from the application component, with no child component,
     * and gets only AppPreferences.
     */
    private RebootReceiver injectRebootReceiver(RebootReceiver instance) {
      RebootReceiver_MembersInjector.injectLocal(instance, localPreferencesProvider.get());
      return instance;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set, so no value is contributed for this flag and Hilt's default behaviour applies.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Services get their component directly from the application component, skipping the
      // retained and activity layers.
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * One class serves all eleven application bindings. Each instance remembers its id and looks
     * up its dependencies through the other providers on appComponentImpl, so dependencies are
     * resolved lazily at get() time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the binding. Because each provider is wrapped in DoubleCheck, a case's
        // result is kept after its first successful run and the case is not run again.
        switch (id) {
          case 0: // common.app.local.AppPreferences 
          return (T) new AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 1: // billing.InAppPurchase 
          // Arguments are evaluated left to right, so AppPreferences is fetched, and created if
          // needed, before the Context is looked up.
          return (T) new InAppPurchase(appComponentImpl.localPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 2: // config.remoteconfig.data.ScreenViewTrackerImpl 
          return (T) new ScreenViewTrackerImpl();

          case 3: // config.remoteconfig.data.RemoteConfigRepoImpl 
          // For example, a first remoteConfigDataSourceProvider.get() runs case 3, whose second
          // argument runs case 4, which runs case 5 to get Moshi from AppModule. All three
          // instances are then cached, and later requests skip construction.
          return (T) new RemoteConfigRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.firebaseRemoteConfigServiceProvider.get());

          case 4: // config.remoteconfig.data.FirebaseRemoteConfigService 
          return (T) new FirebaseRemoteConfigService(appComponentImpl.moshiProvider.get());

          case 5: // com.squareup.moshi.Moshi 
          // Uses the AppModule that Builder.build() created or kept, so Moshi comes from that one
          // module instance.
          return (T) AppModuleProviders_ProvideSimpleMoshiFactory.provideSimpleMoshi(appComponentImpl.appModule);

          case 6: // ads.admob.GoogleAdmobManager 
          // The remote config repository is requested before AppPreferences, so a first call here
          // can build the whole remote config chain before the preferences are fetched.
          return (T) new GoogleAdmobManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.remoteConfigDataSourceProvider.get(), appComponentImpl.localPreferencesProvider.get());

          case 7: // util.AdHelper 
          return (T) new AdHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 8: // util.AppExecutors 
          return (T) new AppExecutors();

          case 9: // admanager.core.admod.GoogleOpenAdManager 
          // GoogleAdmobManager is asked for first. If it is new, building it already caches
          // RemoteConfigRepoImpl and AppPreferences, so the last two arguments come straight from
          // the cache.
          return (T) new GoogleOpenAdManager(appComponentImpl.googleAdmobManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.remoteConfigDataSourceProvider.get(), appComponentImpl.localPreferencesProvider.get());

          case 10: // elroro.myphone.donttouch.common.camera.CameraFlashManager 
          return (T) new CameraFlashManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.localPreferencesProvider.get());

          // Reached only for an id with no case. Adding a binding means adding both a provider in
          // initialize and a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
