/*
 * Runs one click action chosen by the type fixed at construction, across 25 branches: types 0 to
 * 23 plus a default. Each branch casts target to the one screen class it expects, so a mismatched
 * type and target pair throws ClassCastException only when clicked. Most branches either navigate
 * up, set values on the screen's view model, or call its submit or save methods. The remaining
 * branches show a dialog, date picker or popup menu, scroll a list to the top, or log analytics
 * and then share a link. No state is kept between clicks.
 */
package app.observers;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.MenuItemClickAction;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionHolder;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;

import callbacks.DateSelectedCallback;

import app.collections.CollectionUtils;

import com.journeyapps.barcodescanner.DialogClickAction;

import country.CountryItem;

import app.coroutines.CoroutineLauncher;

import app.dialog.AlertBuilder;
import app.dialog.TopSmoothScroller;

import app.race.display.ShortcutNavigation;

import events.tracx.cyclehartstichting.R;

import app.register.ColorUtils;

import app.helpers.ShareHelper;

import java.util.Date;
import java.util.Iterator;

import androidx.navigation.NavController;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Shortcut;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.qr.CyviRexViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import app.ui.DatePickers;

import kotlin.jvm.internal.Intrinsics;

import settingsprofile.SaveProfileCoroutine;

import app.ui.dispatch.ExtensionsKt;

import app.util.ArgsLazyProvider;

/** Click listener shared by several screens; {@code type} selects the action run on {@code target}. */
public final class ShortcutDetailActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch; it never changes after construction.
     */
    public final int type;
    /**
     * Stored as Object and cast inside each branch, so it must be an instance of the class that
     * type's branch expects.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int actionType = this.type;
        // Only the gender branch uses this, to decide whether to save.
        boolean valid = false;
        // Any type not listed, including negatives, falls to default and treats target as a
        // VeldezoRegisterFragment.
        switch (actionType) {
            case 0:
                // Leaves the email validation screen by navigating up on the controller read
                // through navController.getValue().
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) this.target;
                ((NavController) emailValidationFragment.navController.getValue()).navigateUp();
                return;
            case 1:
                EventDetailBottomSheetFragment eventDetailFragment = (EventDetailBottomSheetFragment) this.target;
                // The event may not be loaded yet; in that case the click does nothing.
                Event event = (Event) eventDetailFragment.getViewModel().event.getValue();
                if (event != null) {
                    // The shared link is built from the event id only.
                    ShareHelper.shareEvent(eventDetailFragment.requireActivity(), new ShortcutNavigation.EventDetail(event.id));
                    return;
                }
                return;
            case 2:
                EventFilterBottomSheetFragment filterFragment = (EventFilterBottomSheetFragment) this.target;
                // In this reset dialog the negative button is labelled OK and runs
                // DialogClickAction with code 1, while the positive button is labelled Cancel and
                // gets no action.
                AlertBuilder alertBuilder = new AlertBuilder(filterFragment.requireContext(), 0);
                alertBuilder.setIcon(R.drawable.ic_reset, null);
                alertBuilder.setSubtitle(R.string.ranking_filters_reset_message);
                alertBuilder.setTitle(R.string.ranking_filters_reset_title);
                alertBuilder.setNegativeButton(R.string.general_ok, new DialogClickAction(filterFragment, 1));
                alertBuilder.setPositiveButton(R.string.general_cancel);
                alertBuilder.show();
                return;
            case 3:
                EventsOverviewFragment overviewFragment = (EventsOverviewFragment) this.target;
                // Opens the fixed URL held in the string resource.
                ArgsLazyProvider.openUrl(overviewFragment, overviewFragment.getString(R.string.events_overview_more_url));
                return;
            case 4:
                ActionHolder actionHolder = (ActionHolder) this.target;
                // Passes the click straight to the holder's own action.
                actionHolder.onClickAction.trigger();
                return;
            case 5:
                AnonymousProfileFragment anonymousProfileFragment = (AnonymousProfileFragment) this.target;
                ProfileViewModel viewModel = anonymousProfileFragment.getViewModel();
                // The analytics event is tracked before the flag is set, so it is logged even if
                // nothing reacts to the flag.
                viewModel.analytics.tracker.track(new AnalyticsEvent("profile_click_create_account", new AnalyticsParams.RankingsParams(0L, 3)));
                ExtensionsKt.setTrue(viewModel.createAccountClick);
                return;
            case 6:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.target;
                // Only sets the button flag; the response lives elsewhere.
                ExtensionsKt.setTrue(globalProfileFragment.getViewModel().buttonClick);
                return;
            case 7:
                CyviRexBottomSheetFragment qrFragment = (CyviRexBottomSheetFragment) this.target;
                // Sharing needs both a loaded profile and its participant; if either is null, the
                // click is ignored.
                Profile profile = (Profile) ((MainViewModel) qrFragment.mainViewModel.getValue()).profileLiveData.getValue();
                if (profile != null) {
                    Participant participant = profile.participant;
                    if (participant != null) {
                        CyviRexViewModel qrViewModel = qrFragment.getViewModel();
                        long participantId = participant.id;
                        // The participant id is used twice, for the analytics parameters and for
                        // the shared profile link.
                        qrViewModel.analytics.tracker.track(new AnalyticsEvent("show_qr_click_share_profile", new AnalyticsParams.ParticipantParams(participantId)));
                        ShortcutNavigation.ShareProfile shortcutNavigation = new ShortcutNavigation.ShareProfile(participant.id);
                        ShareHelper.shareEvent(qrFragment.requireActivity(), shortcutNavigation);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Passes whether this is the last setup page to nextStep.
                ProfileSetupGpsFragment gpsFragment = (ProfileSetupGpsFragment) this.target;
                ((ProfileSetupViewModel) gpsFragment.setupViewModel.getValue()).nextStep((Boolean) gpsFragment.isLastPage.getValue());
                return;
            case 9:
                ProfileSetupImageFragment imageFragment = (ProfileSetupImageFragment) this.target;
                ProfileSetupImageViewModel imageViewModel = imageFragment.getViewModel();
                // With no image path the page offers camera or gallery; otherwise it uploads the
                // image, which finishes the step.
                if (imageViewModel.imagePath.getValue() == null) {
                    imageViewModel.pickImage.setValue(Boolean.TRUE);
                    return;
                } else {
                    imageViewModel.saveImage.setValue(Boolean.TRUE);
                    return;
                }
            case 10:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.target;
                // The target position 0 makes the scroller bring the first row to the top.
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(searchRankingFragment.requireContext());
                smoothScroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = searchRankingFragment.getBinding().recyclerView.getLayoutManager();
                // With no layout manager attached yet, the list cannot scroll and the click is
                // ignored.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(smoothScroller);
                    return;
                }
                return;
            case 11:
                SettingsEditProfileCountryFragment countryFragment = (SettingsEditProfileCountryFragment) this.target;
                // The popup is anchored to the clicked view.
                PopupMenu popupMenu = new PopupMenu(countryFragment.requireContext(), view);
                Iterator<CountryItem> iterator = countryFragment.countries.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        // Each menu item's id and order equal its position in countries, so a
                        // chosen item id is its index in that list. For example, the third country
                        // gets id 2.
                        popupMenu.getMenu().add(0, index, index, ExtensionsKt.createFontSpannable(countryFragment.requireContext(), ((CountryItem) next).getLabel()));
                        index = nextIndex;
                    } else {
                        // Reached only if the index overflowed past Integer.MAX_VALUE; the branch
                        // ends in a throw either way.
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                }
                popupMenu.show();
                // The listener is set after show but before any item can be tapped.
                // MenuItemClickAction with code 9 handles the choice.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickAction(countryFragment, 9));
                return;
            case 12:
                SettingsEditProfileEmailFragment emailFragment = (SettingsEditProfileEmailFragment) this.target;
                ((NavController) emailFragment.navController.getValue()).navigateUp();
                return;
            case 13:
                SettingsEditProfileGenderFragment genderFragment = (SettingsEditProfileGenderFragment) this.target;
                SettingsEditProfileViewModel profileViewModel = genderFragment.getViewModel();
                // Gender is required: a null value sets the error string, and a chosen value
                // clears the error and allows the save.
                if (profileViewModel.gender.getValue() == null) {
                    profileViewModel.genderError.setValue(Integer.valueOf(R.string.settings_edit_profile_gender_required));
                } else {
                    profileViewModel.genderError.setValue(null);
                    valid = true;
                }
                if (valid) {
                    // Saving runs as a coroutine in the view model's scope, so it is tied to that
                    // view model's lifetime.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(profileViewModel), null, new SaveProfileCoroutine(profileViewModel, null), 3);
                    return;
                }
                return;
            case 14:
                SettingsEditProfileRoleFragment roleFragment = (SettingsEditProfileRoleFragment) this.target;
                roleFragment.getNavController().navigateUp();
                return;
            case 15:
                SettingsEditProfileStartNumberFragment startNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                // areEqual treats a null isSaved as not saved. So clicks save until isSaved
                // becomes true, and only then does a click leave the screen.
                if (Intrinsics.areEqual(startNumberFragment.getViewModel().isSaved.getValue(), Boolean.TRUE)) {
                    startNumberFragment.getNavController().navigateUp();
                    return;
                }
                AppCompatEditText etStartNumber = (AppCompatEditText) startNumberFragment.getBinding().startNumberField.etStartNumber;
                // Focus leaves the start number field before save is called.
                etStartNumber.clearFocus();
                startNumberFragment.getViewModel().save();
                return;
            case 16:
                ShareResultFragment shareResultFragment = (ShareResultFragment) this.target;
                shareResultFragment.getNavController().navigateUp();
                return;
            case 17:
                ShortcutDetailBottomSheetFragment shortcutFragment = (ShortcutDetailBottomSheetFragment) this.target;
                Shortcut shortcut = shortcutFragment.getViewModel().shortcut.getValue();
                // A shortcut that has not loaded passes a null URL to openUrl.
                ArgsLazyProvider.openUrl(shortcutFragment, shortcut != null ? shortcut.url : null);
                return;
            case 18:
                TimelineFragment timelineFragment = (TimelineFragment) this.target;
                // This branch scrolls the timeline to the top, as the ranking branch does.
                RecyclerView.SmoothScroller timelineScroller = new TopSmoothScroller(timelineFragment.requireContext());
                timelineScroller.setTargetPosition(0);
                RecyclerView.LayoutManager timelineLayoutManager = timelineFragment.getBinding().recycler.getLayoutManager();
                if (timelineLayoutManager != null) {
                    timelineLayoutManager.startSmoothScroll(timelineScroller);
                }
                // Runs even when there is no layout manager, so the app bar always re-expands with
                // animation.
                timelineFragment.getBinding().appBarLayout.setExpanded(true, true);
                return;
            case 19:
                TimetableFragment timetableFragment = (TimetableFragment) this.target;
                timetableFragment.getNavigator().navigateUp();
                return;
            case 20:
                MaterialImageFragment materialImageFragment = (MaterialImageFragment) this.target;
                // The image screen's view model does the submitting.
                materialImageFragment.getViewModel().submit();
                return;
            case 21:
                VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) this.target;
                // Same action as the previous branch, for the other image screen class.
                veldezoImageFragment.getViewModel().submit();
                return;
            case 22:
                MaterialChangePasswordFragment changePasswordFragment = (MaterialChangePasswordFragment) this.target;
                // Only sets the flag on the view model; the password change itself is not run
                // here.
                changePasswordFragment.getViewModel().actionClicked.setValue(Boolean.TRUE);
                return;
            case 23:
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) this.target;
                // The keyboard is hidden before the date dialog opens over the form.
                ExtensionsKt.hideKeyboard(materialRegisterFragment, view);
                Context context = materialRegisterFragment.requireContext();
                String selectedDateText = materialRegisterFragment.getFragmentViewModel().selectedDate.getValue();
                // If no date is stored, or parseDate gives null, the picker opens on the current
                // date.
                Date date = selectedDateText != null ? ColorUtils.parseDate(selectedDateText) : null;
                if (date == null) {
                    date = new Date();
                }
                // The chosen date goes back to the fragment through DateSelectedCallback.
                DatePickers.showWithCancel(context, materialRegisterFragment, date, new DateSelectedCallback(materialRegisterFragment));
                return;
            default:
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) this.target;
                // Starts registration through the view model.
                veldezoRegisterFragment.getViewModel().register();
                return;
        }
    }

    /**
     * The listener keeps no other state, so one instance can be reused for repeated clicks.
     */
    public ShortcutDetailActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
