/*
 * Gives dialog fragments a fragment component. Either onAttach overload builds a context wrapper
 * over the host context and then calls inject(), and the injected flag lets only the first of
 * those calls inject. getContext() and onGetLayoutInflater() hand out wrappers, so code and views
 * using the fragment's context reach the component. View models come from Hilt's fragment factory,
 * layered over the default one. The component manager is made on first request and kept for the
 * fragment's life.
 */
package elroro.myphone.donttouch.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import domain.RemoteConfigRepo;

/**
 * Base of the app's dialogs. It wraps the context for the fragment component and injects once,
 * when attached: RateDialogFragment here, the other dialogs through their own bases, which
 * override inject(). bindClickListeners() runs at the start of onViewCreated.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  // Filled by BaseMembersInjector.
  public RemoteConfigRepo remoteConfigRepo;

  /**
   * Volatile so that a thread seeing it non-null without the lock also sees the finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so when both onAttach overloads run only the first one injects.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  /**
   * When true, getContext() keeps returning the wrapper even after the host context is gone.
   */
  private boolean disableContextCheck;

  BaseDialogFragment(int layoutId) {
    super(layoutId);
  }

  public abstract void bindClickListeners();

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindClickListeners();
  }

  private void initContext() {
    // Built from the first host context only; later attaches reuse it, which is why
    // onAttach(Activity) checks the activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * This default injects as RateDialogFragment; the other dialog bases override it with their own
   * flag and injector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RateDialogInjector) generatedComponent()).injectRateDialogFragmentVoid((RateDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach the host context is null, so this returns null and builds no wrapper.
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
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A fragment reattached to another activity would keep a wrapper for the old one, so that case
    // fails here instead.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
