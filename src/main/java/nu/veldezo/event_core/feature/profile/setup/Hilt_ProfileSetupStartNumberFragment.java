/*
 * Gives a fragment dependency injection on its first attach. injectIfNecessary wraps the base
 * context once into componentContext, then a flag-guarded step casts the component from
 * generatedComponent to ProfileSetupStartNumberFragmentInjector and calls inject. The component
 * manager behind generatedComponent is created lazily under componentLock and reused. getContext,
 * the layout inflater and the default ViewModel factory are all routed through objects holding
 * this fragment.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import profilesetup.ProfileSetupStartNumberFragmentInjector;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfileSetupStartNumberFragment extends Fragment
    implements GeneratedComponentManager<Object> {
  /**
   * Wraps the base context with this fragment; it is created at most once, by injectIfNecessary.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Lets only the first of the two onAttach overloads run inject.
   */
  public boolean injected = false;

  /**
   * Uses fragment_profile_setup_start_number unless a subclass passes its own layout id.
   */
  public Hilt_ProfileSetupStartNumberFragment() {
    super(events.tracx.cyclehartstichting.R.layout.fragment_profile_setup_start_number);
  }

  public Hilt_ProfileSetupStartNumberFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Null on the first attach; on a later attach, the activity found through the kept wrapper
    // must be the new activity or the check fails.
    boolean wrappedContextSame = wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity;
    Preconditions.checkArgument(
        wrappedContextSame,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");

    injectIfNecessary();
    if (!injected) {
      // The flag goes up before inject, so an exception there is not retried by a later attach.
      injected = true;
      ((ProfileSetupStartNumberFragmentInjector) generatedComponent()).inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    injectIfNecessary();
    if (!injected) {
      injected = true;
      ((ProfileSetupStartNumberFragmentInjector) generatedComponent()).inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The fast path skips the lock once the manager exists; the inner re-check covers threads that
    // raced past it.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // While detached, null is returned unless the context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached when attached, or when detached with the fix disabled; the wrapper kept from earlier
    // is returned.
    injectIfNecessary();
    return componentContext;
  }

  public final void injectIfNecessary() {
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
