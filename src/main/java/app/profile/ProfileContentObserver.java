/*
 * Reacts to profile-screen LiveData changes. Mode 0 navigates to find-participants and the default
 * mode navigates to edit-profile. Mode 1 swaps the child fragment in the profile container based
 * on the current profile and whether an event is selected. The observed value is read only in mode
 * 1; in the other modes any boolean emission triggers navigation whatever it holds.
 */
package app.profile;

import androidx.fragment.app.Fragment;
import app.coroutines.CoroutineLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import app.event2.ActiveEventManager;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileFragment;

public final class ProfileContentObserver implements Observer {
    public final int mode;
    public final ProfileFragment fragment;

    public ProfileContentObserver(ProfileFragment profileFragment, int i) {
        this.mode = i;
        this.fragment = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                CoroutineLauncher.navigate(R.id.action_profile_to_findParticipantsFragment, profileFragment.getNavController());
                return;
            case 1:
                ProfileFragment profileFragment2 = this.fragment;
                Profile profile = (Profile) obj;
                // A null profile gives the anonymous screen. With a profile, a selected event
                // gives the event profile and otherwise the global profile. A new fragment is
                // created on every emission, even when the type is unchanged.
                Fragment globalProfileFragment = profile == null ? new AnonymousProfileFragment() : ActiveEventManager.INSTANCE.hasSelectedEvent() ? new EventProfileFragment() : new GlobalProfileFragment();
                // The child manager keeps the swap inside this fragment's container and ties it to
                // this fragment's lifecycle.
                FragmentManager m = profileFragment2.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = m.beginTransaction();
                // The animators are given in the order enter, exit, pop-enter, pop-exit, reusing
                // the navigation component's defaults.
                transaction.setCustomAnimations(R.animator.nav_default_enter_anim, R.animator.nav_default_exit_anim, R.animator.nav_default_pop_enter_anim, R.animator.nav_default_pop_exit_anim);
                transaction.replace(R.id.fragmentContainer, globalProfileFragment);
                // commit only schedules the transaction; the replacement appears once it runs on
                // the main thread.
                transaction.commit();
                return;
            default:
                ProfileFragment profileFragment3 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                CoroutineLauncher.navigate(R.id.action_profile_to_editProfile, profileFragment3.getNavController());
                return;
        }
    }
}
