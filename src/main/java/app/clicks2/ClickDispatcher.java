/*
 * Routes a click to one of twenty-nine actions, picked by an integer code fixed when the listener
 * is built, on an object passed in alongside that code. Each branch casts the stored object to the
 * screen type that code expects, then either pops or advances navigation, updates view-model
 * state, launches a background job in the view model's scope, or shows a popup. Codes outside zero
 * to twenty-eight fall through to the feed action. No state changes between clicks: the same
 * listener repeats the same action each time.
 */
package app.clicks2;

import android.content.Context;
import androidx.lifecycle.ViewModelKt;
import android.os.IBinder;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import confetti.BitmapSource;

import app.coroutines.CoroutineLauncher;

import app.dialog.TopSmoothScroller;

import directions.GlobalProfileDirections;

import app.event2.ActiveEventManager;

import events.tracx.cyclehartstichting.R;

import feed.FeedFragment;

import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragmentArgs;
import filter.RankingFilterEntry;
import filter.SaveRankingFilterAction;

import app.filter.CountryViewHolder;
import app.filter.DateRangeViewHolder2;

import participant.FollowParticipantJob;

import settingsprofile.SaveDateOfBirthAction;
import settingsprofile.SaveNameAction;


import app.ui.dispatch.ExtensionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.navigation.NavController;

import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;

// Shared click listener; the kind selects which screen's click action runs on the target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chosen once in the constructor and never changed; it must match the runtime type of target,
     * because each branch casts target without checking and a mismatch throws ClassCastException
     * on click.
     */
    public final int kind;

    /**
     * Kept as Object so one listener class can serve every screen; the branch for kind decides
     * which type it must be.
     */
    public final Object target;

    /**
     * The caller pairs target with kind; nothing here validates the pair, so a wrong combination
     * only fails when the view is clicked.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // Every branch returns right after its action, so exactly one action runs per click.
        switch (this.kind) {
            case 0: ((EventsFilterMapFragment)this.target).getNavController().popBackStack();
                return;
            // Passes null to the holder's selection callback rather than a specific value.
            case 1: ((CountryViewHolder)this.target).onSelected.invoke(null);
                return;
            case 2: ((DateRangeViewHolder2)this.target).onSelected.invoke(null);
                return;
            case 3: CoroutineLauncher.navigate(R.id.action_events_overview_to_searchEventsFragment,
                        ((EventsOverviewFragment)this.target).getNavController());
                return;
            case 4: ((FollowingFragment)this.target).getNavController().popBackStack();
                return;
            // Setting the live flag to TRUE is the whole action; whatever observes submitted does
            // the real work.
            case 5: ((NewsletterBottomSheetFragment)this.target).getViewModel().submitted.setValue(Boolean.TRUE);
                return;
            case 6: {
                ParticipantDetailViewModel model = ((ParticipantDetailBottomSheetFragment)this.target).getViewModel();
                // The follow job runs in the view model's coroutine scope rather than on the click
                // thread, so onClick returns at once.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new FollowParticipantJob(model, null), 3);
                return;
            }
            case 7: CoroutineLauncher.navigate(R.id.action_findParticipantsFragment_to_searchParticipantsFragment,
                        ((FindParticipantsFragment)this.target).getNavController());
                return;
            case 8: {
                SearchParticipantsFragment fragment = (SearchParticipantsFragment)this.target;
                // Aims the scroller at adapter position 0, the top of the list.
                RecyclerView.SmoothScroller scroller = new TopSmoothScroller(fragment.requireContext());
                scroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
                // With no layout manager attached there is nothing to scroll, so the click does
                // nothing instead of failing.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(scroller);
                }
                return;
            }
            case 9: ((FollowPinCodeFragment)this.target).getViewModel().submit();
                return;
            case 10: ((AnonymousProfileFragment)this.target).getViewModel().login();
                return;
            case 11: ((EventProfileFragment)this.target).getViewModel().onButtonClicked();
                return;
            // Unlike the neighbouring branches, this navController is read through getValue() and
            // cast before use.
            case 12: CoroutineLauncher.navigate((NavController)((GlobalProfileFragment)this.target).navController.getValue(),
                        new GlobalProfileDirections(null, -1L));
                return;
            case 13: CoroutineLauncher.navigate(R.id.action_profileSetupFragment_to_startNumberInfoBottomSheetFragment,
                        (NavController)((ProfileSetupFragment)this.target).navController.getValue());
                return;
            // Always selects the volunteer role; the matching settings branch below fixes the
            // supporter role instead.
            case 14: ((ProfileSetupRoleFragment)this.target).getViewModel().selectRole(ProfileRole.VOLUNTEER);
                return;
            case 15: {
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment)this.target;
                // Reads the start number from the fragment and hands it to the view model to save.
                fragment.getViewModel().saveStartNumber(fragment.getStartNumber());
                return;
            }
            case 16: {
                IxlaViaDialogFragment fragment = (IxlaViaDialogFragment)this.target;
                // Pops this dialog first, so the selfie destination is navigated to from the
                // screen beneath it rather than stacked on top of the dialog.
                fragment.getNavigator().popBackStack();
                CoroutineLauncher.navigate(R.id.action_global_selfie, fragment.getNavigator());
                return;
            }
            case 17: {
                SearchRankingFragment fragment = (SearchRankingFragment)this.target;
                // The token comes from the back view while the fragment is still shown, before the
                // pop below removes it, and is used to hide the soft keyboard.
                IBinder windowToken = fragment.getBinding().back.getWindowToken();
                ExtensionsKt.hideKeyboard(fragment, windowToken);
                ((NavController)fragment.navController.getValue()).popBackStack();
                return;
            }
            case 18: {
                RankingFilterFragment fragment = (RankingFilterFragment)this.target;
                RankingFilterViewModel model = fragment.getViewModel();
                // Builds the saved filter from the race id in the fragment arguments and the
                // active event id held by ActiveEventManager.
                long raceId = ((RankingFilterFragmentArgs)fragment.args.getValue()).raceId;
                long eventId = ActiveEventManager.INSTANCE.getEventId();
                // Reads the current filter rows; null means no rows are loaded yet, and the else
                // branch then saves an empty map.
                List<RankingFilterEntry> entries = (List<RankingFilterEntry>)fragment.getViewModel().filters.getValue();
                Map values;
                if (entries != null) {
                    // Only filters with a chosen value end up in the saved filter
                    ArrayList<RankingFilterEntry> selected = new ArrayList<>();
                    for (RankingFilterEntry entry : entries) {
                        if (entry.value != null) {
                            selected.add(entry);
                        }
                    }
                    // The selected count is turned into a hash map capacity with a floor of 16;
                    // for example, 3 selected entries give a capacity of 5, which is raised to 16.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(selected, 10));
                    // LinkedHashMap keeps the entries in their list order, and a later entry with
                    // the same option key overwrites an earlier one.
                    values = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (RankingFilterEntry entry : selected) {
                        values.put(entry.option.key, entry.value);
                    }
                } else {
                    values = MapsKt.emptyMap();
                }
                // Every save from here uses the same fixed name, "default".
                RankingFilter filter = new RankingFilter(raceId, eventId, "default", values);
                // The save is started before the pop below, so leaving the screen is not held up
                // until the write finishes.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new SaveRankingFilterAction(model, filter, null), 3);
                ((NavController)fragment.navController.getValue()).popBackStack();
                return;
            }
            case 19: {
                SettingsAppearanceFragment fragment = (SettingsAppearanceFragment)this.target;
                // Anchors the popup to the clicked view so it opens next to the tapped control.
                PopupMenu menu = new PopupMenu(fragment.requireContext(), view);
                AppAppearance[] appearances = fragment.getAppearanceOptions();
                int index = 0;
                for (AppAppearance appearance : appearances) {
                    Menu items = menu.getMenu();
                    Context context = fragment.requireContext();
                    String name = fragment.getString(appearance.getNameRes());
                    // Each item's id and order equal its position in the appearances array, so a
                    // chosen item's id indexes straight back into that array.
                    items.add(0, index, index, ExtensionsKt.createFontSpannable(context, name));
                    index++;
                }
                // The listener is given the fragment so it can act on the chosen item.
                menu.setOnMenuItemClickListener(new BitmapSource(fragment, 7));
                menu.show();
                return;
            }
            case 20: ((SettingsEditProfileFragment)this.target).getNavController().popBackStack();
                return;
            case 21: ((SettingsEditProfileCountryFragment)this.target).getNavController().popBackStack();
                return;
            case 22: {
                SettingsEditProfileViewModel model = ((SettingsEditProfileDateOfBirthFragment)this.target).getViewModel();
                boolean valid;
                // A null date counts as missing; it sets the required-field error and blocks the
                // save, while any date clears the error and lets the save run.
                if (model.dateOfBirth.getValue() == null) {
                    model.dateOfBirthError.setValue(R.string.register_date_of_birth_error_required);
                    valid = false;
                } else {
                    model.dateOfBirthError.setValue(null);
                    valid = true;
                }
                if (valid) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new SaveDateOfBirthAction(model, null), 3);
                }
                return;
            }
            case 23: {
                SettingsEditProfileViewModel model = ((SettingsEditProfileNameFragment)this.target).getViewModel();
                // Both fields are checked in full before deciding, so both error messages can
                // appear after a single click.
                Boolean[] checks = new Boolean[2];
                CharSequence firstName = model.firstName.getValue();
                boolean firstNameValid;
                // Null or an empty string fails, but a value of only spaces has length above zero
                // and passes.
                if (firstName == null || firstName.length() == 0) {
                    model.firstNameError.setValue(R.string.register_first_name_error_required);
                    firstNameValid = false;
                } else {
                    model.firstNameError.setValue(null);
                    firstNameValid = true;
                }
                checks[0] = firstNameValid;
                CharSequence lastName = model.lastName.getValue();
                boolean lastNameValid = false;
                if (lastName == null || lastName.length() == 0) {
                    model.lastNameError.setValue(R.string.register_last_name_error_required);
                } else {
                    model.lastNameError.setValue(null);
                    lastNameValid = true;
                }
                checks[1] = lastNameValid;
                // The name is saved only when neither check is FALSE; one failed field is enough
                // to skip the save.
                if (!CollectionsKt.listOf(checks).contains(Boolean.FALSE)) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new SaveNameAction(model, null), 3);
                }
                return;
            }
            case 24: ((NavController)((SettingsEditProfilePasswordFragment)this.target).navController.getValue()).popBackStack();
                return;
            // Always selects the supporter role.
            case 25: ((SettingsEditProfileRoleFragment)this.target).getViewModel().selectRole(ProfileRole.SUPPORTER);
                return;
            case 26: ((NavController)((SettingsFeaturesFragment)this.target).navController.getValue()).popBackStack();
                return;
            // Reuses the pin-code follow screen's action id to open the QR scanner from the
            // settings pin-code screen.
            case 27: CoroutineLauncher.navigate(R.id.action_followPinCodeFragment_to_scanQrFragment,
                        ((SettingsPinCodeFragment)this.target).getNavController());
                return;
            case 28: ((NavController)((SettingsUnitsFragment)this.target).navController.getValue()).popBackStack();
                return;
            // Any kind outside 0 to 28 lands here, so target must then be a FeedFragment or the
            // cast throws.
            default: ((FeedFragment)this.target).onClick.invoke();
                return;
        }
    }
}
