/*
 * Handles clicks on the event profile screen. Mode 0 asks the fragment's view model to refresh,
 * and any other mode navigates from the profile to the explore destination.
 */
package app.profile;

import android.view.View;
import app.coroutines.CoroutineLauncher;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.feature.profile.EventProfileFragment;

public final class EventProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final EventProfileFragment fragment;

    public EventProfileClickListener(EventProfileFragment eventProfileFragment, int i) {
        this.mode = i;
        this.fragment = eventProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EventProfileFragment eventProfileFragment = this.fragment;
                // The refresh is only triggered here; the listener neither waits for it nor reads
                // its result.
                eventProfileFragment.getViewModel().refresh();
                return;
            default:
                EventProfileFragment eventProfileFragment2 = this.fragment;
                // getNavController is called at click time, so the fragment must still be attached
                // when the click arrives.
                CoroutineLauncher.navigate(R.id.action_profile_to_explore, eventProfileFragment2.getNavController());
                return;
        }
    }
}
