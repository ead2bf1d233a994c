package elroro.myphone.donttouch.ui.main.deactivate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import core.base.ui.base.BaseFragment;
import core.base.ui.base.BaseViewModel;

import action.ViewAction;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DeactivateAlternateFragment. It wraps the fragment's context for its component and injects its members
 * once, when attached.
 */
public abstract class DeactivateAlternateFragmentBase extends DeactivateDoneFragment implements GeneratedComponentManager<Object> {
  // Manager of the generated component.
  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of componentManager.
  private final Object componentLock = new Object();

  /**
   * Whether this fragment has already been injected.
   */
  private boolean injected = false;

  /**
   * The ContextWrapper for Component construction, created in {@link #initContext()}.
   */
  private ContextWrapper componentContext;

  /**
   * Whether the fragment getContext() fix is disabled.
   * It is initialized along with componentContext in {@link #initContext()}.
   */
  private boolean disableContextCheck;

  DeactivateAlternateFragmentBase() {
    super();
  }

  /**
   * Only the first call with no wrapper set builds it. Later calls keep that wrapper even if
   * super.getContext() changes.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The volatile field and the lock together mean concurrent first callers still share one manager
   * instance.
   */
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

  /**
   * Creates the component manager that holds the component for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The Fragment injection, run once through the component.
   */
  protected void inject() {
    // The flag is set before the call, so a second onAttach never injects again. The target is
    // DeactivateAlternateFragment, through DeactivateAlternateFragmentInjector.
    if (!injected) {
      injected = true;
      ((DeactivateAlternateFragmentInjector) generatedComponent()).inject((DeactivateAlternateFragment) UnsafeCasts.unsafeCast(this));    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // No context before attach unless the getContext() fix is disabled.
    if (super.getContext() == null && !disableContextCheck) {
      return null;
    }
    // If the fix is disabled, this can build the wrapper before attach, from a null base context.
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach must run first, because initContext reads super.getContext(), which is null
    // until the fragment is attached.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is read before initContext, so null means this is the first attach.
    ContextWrapper wrapper = componentContext;
    // Re-attaching to a different Activity fails here, because componentContext would still point
    // at the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
