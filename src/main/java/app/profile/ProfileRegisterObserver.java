/*
 * Observes profile-screen LiveData and starts the matching flow. The outcomes are a start-number
 * bottom sheet, the registration activity through the fragment's result launcher, or the
 * favourites screen. The emitted values are never read.
 */
package app.profile;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import app.event2.ActiveEventManager;
import app.coroutines.CoroutineLauncher;
import app.register.Customization;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.sportid.register.RegisterActivity;

public final class ProfileRegisterObserver implements Observer {
    public final int mode;
    public final ProfileFragment fragment;

    public ProfileRegisterObserver(ProfileFragment profileFragment, int i) {
        this.mode = i;
        this.fragment = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                // Navigates with a directions object constructed with null, rather than a raw
                // action id.
                CoroutineLauncher.navigate(profileFragment.getNavController(), new ActionProfileToProfileStartNumberBottomSheetFragment(null));
                return;
            case 1:
                ProfileFragment profileFragment2 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                androidx.activity.result.ActivityResultLauncher launcher = profileFragment2.registerLauncher;
                FragmentActivity h0 = profileFragment2.requireActivity();
                ActiveEventManager activeEventManager = ActiveEventManager.INSTANCE;
                // The customization carries the event's primary colour and an enter/exit animation
                // pair, in that order, for the launched activity.
                Customization customization = new Customization(Integer.valueOf(activeEventManager.getPrimaryColor()), new int[]{R.anim.activity_bounce_enter, R.anim.activity_bounce_exit});
                Intent intent = new Intent(h0, RegisterActivity.class);
                // Both extras go on an explicit intent to RegisterActivity.
                intent.putExtra("extra_uses_poe_editor", true);
                intent.putExtra("extra_customization", customization);
                // Launching through registerLauncher sends the activity's result to the callback
                // the fragment registered with that launcher, not to this observer.
                launcher.launch(intent);
                return;
            default:
                ProfileFragment profileFragment3 = this.fragment;
                Boolean bool3 = (Boolean) obj;
                CoroutineLauncher.navigate(R.id.action_profile_to_favoritesFragment, profileFragment3.getNavController());
                return;
        }
    }
}
