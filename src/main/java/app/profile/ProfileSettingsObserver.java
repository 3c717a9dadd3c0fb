/*
 * Observes profile-screen LiveData. Mode 0 navigates to settings, and any other mode starts the
 * login activity through the fragment's login launcher. The login activity is styled with the
 * current event's primary colour and bounce animations. The emitted boolean is ignored.
 */
package app.profile;

import android.content.Intent;
import app.coroutines.CoroutineLauncher;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import app.event2.ActiveEventManager;
import app.register.Customization;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.sportid.login.LoginActivity;

public final class ProfileSettingsObserver implements Observer {
    public final int mode;
    public final ProfileFragment fragment;

    public ProfileSettingsObserver(ProfileFragment profileFragment, int i) {
        this.mode = i;
        this.fragment = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                CoroutineLauncher.navigate(R.id.action_profile_to_settingsFragment, profileFragment.getNavController());
                return;
            default:
                ProfileFragment profileFragment2 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                androidx.activity.result.ActivityResultLauncher launcher = profileFragment2.loginLauncher;
                FragmentActivity h0 = profileFragment2.requireActivity();
                ActiveEventManager activeEventManager = ActiveEventManager.INSTANCE;
                // Built the same way as the registration customization. Unlike registration, the
                // intent gets no other extra.
                Customization customization = new Customization(Integer.valueOf(activeEventManager.getPrimaryColor()), new int[]{R.anim.activity_bounce_enter, R.anim.activity_bounce_exit});
                Intent intent = new Intent(h0, LoginActivity.class);
                intent.putExtra("extra_customization", customization);
                // The login result returns to the callback registered with loginLauncher, not to
                // this observer.
                launcher.launch(intent);
                return;
        }
    }
}
