/*
 * Adds injection wiring to a FragmentNavigator host. onAttach wraps the host context once, then
 * injects this instance, cast to MainHostFragment, through the component's
 * MainHostFragmentInjector at most once. The component manager is created lazily on first use.
 * getContext, the layout inflater and the default ViewModel factory all hand out component-aware
 * versions.
 */
package elroro.myphone.donttouch.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import core.base.ui.base.BaseViewModel;
import core.base.ui.base.FragmentNavigator;

import action.ViewAction;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainHostFragmentBase<E extends ViewAction, VM extends BaseViewModel<E>> extends FragmentNavigator<E,VM> implements GeneratedComponentManager<Object> {
  /**
   * Created lazily by getComponentManager; volatile so other threads see it after the locked
   * creation.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Set once by initContext and never cleared; onAttach(Activity) compares its activity against
   * the new one.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the same context as componentContext; stays false until initContext runs.
   */
  private boolean disableContextCheck;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so injection happens at most once per instance.
   */
  private boolean injected = false;

  MainHostFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
      // Creates the component manager if this is the first time this is accessed
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach the flag is still false, so this returns null. After detach it also
    // returns null unless the flag was set, in which case the cached wrapper comes back.
    if (super.getContext() == null && !disableContextCheck) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainHostFragmentInjector) generatedComponent()).inject((MainHostFragment) UnsafeCasts.unsafeCast(this));    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
      // A first attach passes because wrapper is null; a reattach to another activity fails.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                      + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
