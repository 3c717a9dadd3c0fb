/*
 * Observes profile-screen LiveData. Mode 0 navigates to the global profile setup flow, and any
 * other mode shows a logout confirmation dialog. Both branches ignore the emitted value.
 */
package app.profile;

import androidx.fragment.app.Fragment;
import app.coroutines.CoroutineLauncher;
import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import app.actions.ActionClickListener;
import app.dialog.AlertBuilder;
import app.event2.ActiveEventManager;
import nu.veldezo.event_core.feature.profile.ProfileFragment;

public final class ProfileNavObserver implements Observer {
    public final int mode;
    public final ProfileFragment fragment;

    public ProfileNavObserver(ProfileFragment profileFragment, int i) {
        this.mode = i;
        this.fragment = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                CoroutineLauncher.navigate(R.id.action_global_profileSetupFragment, profileFragment.getNavController());
                return;
            default:
                Fragment fragment = this.fragment;
                Boolean bool2 = (Boolean) obj;
                // requireContext throws if the fragment is detached when the value arrives. The
                // logout icon is tinted with the current event's primary colour.
                AlertBuilder alertBuilder = new AlertBuilder(fragment.requireContext(), 0);
                alertBuilder.setIcon(R.drawable.ic_logout, ActiveEventManager.INSTANCE.getPrimaryColor());
                alertBuilder.setSubtitle(R.string.profile_logout_dialog_title);
                alertBuilder.setTitle(R.string.profile_logout_dialog_message);
                // "Yes" sits on the negative button and runs an ActionClickListener in mode 2 on
                // this fragment. "No" on the positive button gets no listener of its own here.
                alertBuilder.setNegativeButton(R.string.general_yes, new ActionClickListener((ProfileFragment) fragment, 2));
                alertBuilder.setPositiveButton(R.string.general_no);
                alertBuilder.show();
                return;
        }
    }
}
