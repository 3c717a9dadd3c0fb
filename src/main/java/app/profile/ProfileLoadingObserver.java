/*
 * Observes profile-screen LiveData. Mode 0 shows or hides the loading overlay, mode 1 decides
 * whether to offer the newsletter sheet for the selected event, and the default mode opens another
 * bottom sheet. The ids of events already asked about are kept in default shared preferences as
 * one semicolon-joined string. The current event id is appended before navigating, so the sheet is
 * offered at most once per event.
 */
package app.profile;

import android.content.SharedPreferences;
import app.coroutines.CoroutineLauncher;
import android.view.View;

import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import java.util.List;

import kotlin.Pair;
import app.databinding.FragmentProfileBinding;
import app.event2.ActiveEventManager;
import app.preferences.AppPreferences;
import app.ui.dispatch.ExtensionsKt;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.ProfileFragment;

public final class ProfileLoadingObserver implements Observer {
    public final int mode;
    public final ProfileFragment fragment;

    public ProfileLoadingObserver(ProfileFragment profileFragment, int i) {
        this.mode = i;
        this.fragment = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                // The binding is fetched through the fragment's delegated property. GONE rather
                // than INVISIBLE means the hidden overlay takes no layout space.
                View view = ((FragmentProfileBinding) profileFragment.bindingDelegate.getValue(profileFragment, ProfileFragment.delegatedProperties[0])).loadingOverlay;
                view.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 1:
                final ProfileFragment profileFragment2 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                // The emitted boolean is not used. The decision reads the latest profile from the
                // view model, and that profile may be null.
                Profile profile = (Profile) profileFragment2.getViewModel().profile.getValue();
                // A mutable copy is kept for appending, while a separate read serves the
                // membership test.
                List askedEventIds = kotlin.collections.CollectionsKt.toMutableList(AppPreferences.getNewsletterAskedEventIds());
                List storedEventIds = AppPreferences.getNewsletterAskedEventIds();
                ActiveEventManager activeEventManager = ActiveEventManager.INSTANCE;
                if (!storedEventIds.contains(activeEventManager.getSelectedEventId())) {
                    // Ask only once per event, and only when the profile is not yet subscribed
                    boolean askNewsletter = false;
                    if (profile != null) {
                        EventSettings eventSettings = profile.eventSettings;
                        // A profile without event settings is not asked and nothing is recorded,
                        // so the check runs again on the next emission.
                        if (eventSettings != null && !eventSettings.newsletterSubscribed) {
                            askNewsletter = true;
                        }
                    }
                    if (askNewsletter) {
                        Long selectedEventId = activeEventManager.getSelectedEventId();
                        askedEventIds.add(selectedEventId);
                        SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // Uses separator ';', no prefix or suffix, and limit -1, so nothing is
                        // truncated. For example, stored [3, 7] with event 9 becomes "3;7;9".
                        String joined = kotlin.collections.CollectionsKt.joinToString(askedEventIds, ";", "", "", -1, "...", null);
                        ExtensionsKt.putPreferenceValue(edit, new Pair<>("newsletter_asked", joined));
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        edit.apply();
                        // Navigation happens only after the event id has been recorded.
                        CoroutineLauncher.navigate(R.id.action_profile_to_newsletterBottomSheetFragment, profileFragment2.getNavController());
                    }
                }
                return;
            default:
                ProfileFragment profileFragment3 = this.fragment;
                Boolean bool3 = (Boolean) obj;
                CoroutineLauncher.navigate(R.id.action_profile_to_cyviRexBottomSheetFragment, profileFragment3.getNavController());
                return;
        }
    }
}
