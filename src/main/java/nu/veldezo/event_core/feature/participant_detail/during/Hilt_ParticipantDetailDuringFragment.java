/*
 * Base for the participant-detail "during" fragment. It creates one component manager on demand,
 * injects the concrete ParticipantDetailDuringFragment once during attach, and replaces the
 * fragment's context with a wrapper bound to it. Attach builds the wrapper before injection, and
 * getContext, layout inflation and the ViewModel factory then all use that same wrapper and
 * component.
 */
package nu.veldezo.event_core.feature.participant_detail.during;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import participantdetail.ParticipantDetailDuringFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ParticipantDetailDuringFragment extends Fragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the double-checked creation in generatedComponent; the volatile field publishes
     * the new manager to other threads.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Without an argument the fragment inflates participant_detail_during; the other constructor
     * lets a subclass choose its own layout.
     */
    public Hilt_ParticipantDetailDuringFragment() {
        super(events.tracx.cyclehartstichting.R.layout.participant_detail_during);
    }

    public Hilt_ParticipantDetailDuringFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Re-checked under the lock so that racing callers still share a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper cw = contextWrapper;
        // True when no wrapper exists yet or the wrapper's activity matches this one; any other
        // case makes checkState throw.
        boolean multi = cw == null || FragmentComponentManager.findActivity(cw) == activity;
        Preconditions.checkState(multi, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // If both onAttach overloads run for one attach, injection still happens only once.
        if (!injected) {
            injected = true;
            ParticipantDetailDuringFragmentComponent c = ((ParticipantDetailDuringFragmentComponent) generatedComponent());
            // Throws ClassCastException unless this object is a ParticipantDetailDuringFragment.
            ParticipantDetailDuringFragment f = (ParticipantDetailDuringFragment) this;
            c.injectParticipantDetailDuringFragment(f);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ParticipantDetailDuringFragmentComponent c = ((ParticipantDetailDuringFragmentComponent) generatedComponent());
            ParticipantDetailDuringFragment f = (ParticipantDetailDuringFragment) this;
            c.injectParticipantDetailDuringFragment(f);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater passes the wrapper as context to each view it creates.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null when nothing is attached and hasHiltContext is false; otherwise it returns
        // the wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Built once from the context seen at the first call; hasHiltContext is recorded at the
        // same time for getContext.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
