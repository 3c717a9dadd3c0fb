/*
 * Routes one View.OnClickListener implementation to one of thirty handlers, picked by an integer
 * fixed at construction. Each handler casts the stored object to the fragment, view holder or
 * input it expects and acts on it. Most handlers pop a navigation back stack, launch a coroutine
 * on a view model's scope, invoke a callback held by a view holder, or open a share, dialog or
 * popup. Because the type and target are paired when the listener is built, a target whose class
 * does not match its case fails with a ClassCastException on the first click. A few handlers read
 * and write mutable state on their target, such as the camera lens in case 20 and the password
 * flag in the default case.
 */
package app.observers3;

import android.content.Context;
import app.coroutines.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;

import app.nav.actions.SavedEventsToEventsFilterMapAction;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;
import databinding.SwitchRowBinding;
import app.dialog.AlertBuilder;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragmentArgs;
import app.observers.EmailValidationCoroutine;
import app.adapters.EventFilterCoroutine;
import app.event2.ActiveEventManager;
import app.helpers.ShareHelper;
import app.holder.NotificationsEmptyViewHolder;
import feed.ui.AddParticipantViewHolder;
import app.clicks2.MenuItemClickListener;
import app.profile.setup.ProfileSetupCoroutine;
import app.rankings.RankingsEmptyViewHolder;
import selfie.overlay.LensPosition;
import settingsprofile.SettingsEmailCoroutine;
import settingsprofile.SettingsRoleCoroutine;
import nu.veldezo.event_core.feature.share_result.ShareResultAction;
import app.race.display.ShortcutNavigation;
import app.article.ui.AnalyticsTracker;
import app.ui.dispatch.ExtensionsKt;
import app.util.ArgsLazyProvider;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.switchmaterial.SwitchMaterial;

import events.tracx.cyclehartstichting.R;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.shared.components.VeldezoInput;
import nu.veldezo.shared.data.model.Gender;

// Shared click listener for many screens; type selects which handler runs on target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own handler, and any other
     * value falls through to the password toggle.
     */
    public final int type;
    /**
     * The object the chosen handler casts and acts on. It must be of the exact class that the case
     * expects.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, which is the reverse of the field order above.
     */
    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case returns right after its work, so exactly one handler runs per click.
        switch (this.type) {
            case 0:
                CircuitBreakerDialogFragment circuitBreakerDialogFragment = (CircuitBreakerDialogFragment) this.target;
                // Passes the main view model's circuitBreakerRetry to ExtensionsKt.setEventTrue.
                // The dialog does nothing else on this click.
                ExtensionsKt.setEventTrue(((MainViewModel) circuitBreakerDialogFragment.mainViewModel.getValue()).circuitBreakerRetry);
                return;
            case 1:
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) this.target;
                EmailValidationViewModel viewModel = emailValidationFragment.getViewModel();
                String str = ((EmailValidationFragmentArgs) emailValidationFragment.args.getValue()).email;
                // Starts EmailValidationCoroutine on the view model's scope with the email taken
                // from the fragment's navigation arguments. The null and 3 are passed the same way
                // by every launch in this class.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new EmailValidationCoroutine(viewModel, str, null), 3);
                return;
            case 2:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.target;
                Event event = (Event) eventDetailBottomSheetFragment.getViewModel().event.getValue();
                // If no event has been loaded yet, there is nothing to favourite, so the click is
                // ignored.
                if (event == null) {
                    return;
                }
                // Toggles the favourite through the shared main view model, passing the fragment's
                // context and the loaded event.
                eventDetailBottomSheetFragment.getMainViewModel().toggleFavourite(eventDetailBottomSheetFragment.requireContext(), event);
                return;
            case 3:
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.target;
                EventFilterViewModel viewModel2 = eventFilterBottomSheetFragment.getViewModel();
                // Hands the filter work to EventFilterCoroutine on the filter view model's scope.
                // No state is read from the sheet itself.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, new EventFilterCoroutine(viewModel2, null), 3);
                return;
            case 4:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.target;
                // Pops the search screen first, then hides the soft keyboard using the back
                // button's window token.
                searchEventsFragment.getNavController().popBackStack();
                IBinder windowToken = searchEventsFragment.getBinding().back.getWindowToken();
                ArgsLazyProvider.hideKeyboard(searchEventsFragment, windowToken);
                return;
            case 5:
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                followingFragment.navigateToScanQr();
                return;
            case 6:
                ImageOverlayFragment imageOverlayFragment = (ImageOverlayFragment) this.target;
                ((androidx.navigation.NavController) imageOverlayFragment.session.getValue()).popBackStack();
                return;
            case 7:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                ((androidx.navigation.NavController) notificationsFragment.navigationHelper.getValue()).popBackStack();
                return;
            case 8:
                NotificationsEmptyViewHolder notificationsEmptyViewHolder = (NotificationsEmptyViewHolder) this.target;
                // Delegates to the callback that the view holder was built with. This class
                // decides nothing about what enabling means.
                notificationsEmptyViewHolder.onEnableClick.invoke();
                return;
            case 9:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.target;
                followPinCodeFragment.getNavController().popBackStack();
                return;
            case 10:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.target;
                // Asks the profile view model to refresh. This handler keeps no state of its own.
                globalProfileFragment.getViewModel().refresh();
                return;
            case 11:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                ProfileSetupImageViewModel imageViewModel = profileSetupImageFragment.getViewModel();
                // The same button has two roles. With no image chosen it asks to pick one, and
                // once imageUri has a value it asks to save instead. For example, a null imageUri
                // sets pickImage to TRUE, while a set uri sets saveImage to TRUE.
                if (imageViewModel.imageUri.getValue() == null) {
                    imageViewModel.pickImage.setValue(Boolean.TRUE);
                } else {
                    imageViewModel.saveImage.setValue(Boolean.TRUE);
                }
                return;
            case 12:
                ProfileSetupNotificationsFragment profileSetupNotificationsFragment = (ProfileSetupNotificationsFragment) this.target;
                ProfileSetupViewModel value = (ProfileSetupViewModel) profileSetupNotificationsFragment.setupViewModel.getValue();
                // Builds EventSettings from the current checked state of the general and live
                // tracking toggles, which are the fourth and fifth arguments. The other arguments
                // are fixed at null or false.
                EventSettings eventSettings = new EventSettings(null, null, false, profileSetupNotificationsFragment.getBinding().toggleContainer.generalUpdates.toggle.isChecked(), profileSetupNotificationsFragment.getBinding().toggleContainer.liveTrackingUpdates.toggle.isChecked(), false, null);
                // Launches ProfileSetupCoroutine on the setup view model's scope with the settings
                // just built.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(value), null, new ProfileSetupCoroutine(value, eventSettings, null), 3);
                return;
            case 13:
                ProfileSetupRoleFragment profileSetupRoleFragment = (ProfileSetupRoleFragment) this.target;
                // This button always sets the role to PARTICIPANT.
                profileSetupRoleFragment.getViewModel().setRole(ProfileRole.PARTICIPANT);
                return;
            case 14:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                // The areEqual check treats a null isSaved as not saved. Once saved, the button
                // closes the sheet. Otherwise it clears focus from the field and calls save, so a
                // tap after a successful save dismisses.
                if (Intrinsics.areEqual(profileStartNumberBottomSheetFragment.getStartNumberViewModel().isSaved.getValue(), Boolean.TRUE)) {
                    ((androidx.navigation.NavController) profileStartNumberBottomSheetFragment.argsProvider.getValue()).popBackStack();
                    return;
                }
                ((AppCompatEditText) profileStartNumberBottomSheetFragment.getBinding().startNumberField.editText).clearFocus();
                profileStartNumberBottomSheetFragment.getStartNumberViewModel().save();
                return;
            case 15:
                IxlaViaDialogFragment ixlaViaDialogFragment = (IxlaViaDialogFragment) this.target;
                ixlaViaDialogFragment.getNavigator().popBackStack();
                return;
            case 16:
                RankingListFragment rankingListFragment = (RankingListFragment) this.target;
                // Logs rankings_click_info before navigating to the ranking info bottom sheet, so
                // the event is recorded even if navigation fails.
                rankingListFragment.getRankingViewModel().analyticsTracker.logger.log(new AnalyticsEvent("rankings_click_info", new AnalyticsParams.RankingsParams(0L, 3)));
                CoroutineLauncher.navigate(R.id.action_ranking_list_to_rankingInfoBottomSheetFragment, rankingListFragment.getNavController());
                return;
            case 17:
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this.target;
                ((androidx.navigation.NavController) rankingFilterFragment.eventProvider.getValue()).popBackStack();
                return;
            case 18:
                RankingsEmptyViewHolder rankingsEmptyViewHolder = (RankingsEmptyViewHolder) this.target;
                // Runs the listener the empty-state view holder was given.
                rankingsEmptyViewHolder.listener.invoke();
                return;
            case 19:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.target;
                // Opens the events filter map through the navigator the fragment supplies.
                CoroutineLauncher.navigate(savedEventsFragment.getNavigator(), new SavedEventsToEventsFilterMapAction(null, -1L));
                return;
            case 20:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                // Picks the next lens. It defaults to Back and becomes Front only when the current
                // state already is Back. For example, a current state of Front gives Back, and a
                // current state of Back gives Front.
                LensPosition lensPosition = selfieFragment.cameraState;
                LensPosition lensPosition2 = LensPosition.Back.INSTANCE;
                if (Intrinsics.areEqual(lensPosition, lensPosition2)) {
                    lensPosition2 = LensPosition.Front.INSTANCE;
                }
                io.fotoapparat.Fotoapparat controller = selfieFragment.getController();
                kotlin.jvm.functions.Function1 lensSelector = lensPosition2.lensPosition;
                io.fotoapparat.configuration.CameraConfiguration configuration = lensPosition2.cameraConfiguration;
                // Switches the camera using the chosen lens's selector and configuration.
                controller.switchTo(lensSelector, configuration);
                // Stores the new lens only after the switch call, so the next tap flips again from
                // this value.
                selfieFragment.cameraState = lensPosition2;
                return;
            case 21:
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this.target;
                SettingsEditProfileViewModel viewModel3 = settingsEditProfileEmailFragment.getViewModel();
                // Validation runs in two steps and stops at the first failure. A null or empty
                // email sets the required error. A value that fails Patterns.EMAIL_ADDRESS, such
                // as "abc", sets the invalid error. Only a valid address clears the error and
                // launches SettingsEmailCoroutine.
                boolean hasEmail;
                boolean isValid = false;
                String email = viewModel3.email.getValue();
                if (email != null && email.length() != 0) {
                    hasEmail = true;
                } else {
                    viewModel3.emailError.setValue(Integer.valueOf(R.string.register_email_error_required));
                    hasEmail = false;
                }
                if (!hasEmail) {
                    return;
                }
                // Reads the email from the view model again before matching it against the
                // pattern.
                String currentEmail = viewModel3.email.getValue();
                if (currentEmail != null && Patterns.EMAIL_ADDRESS.matcher(currentEmail).matches()) {
                    isValid = true;
                }
                if (isValid) {
                    // Clearing the error here removes any message left over from an earlier failed
                    // attempt.
                    viewModel3.emailError.setValue(null);
                } else {
                    viewModel3.emailError.setValue(Integer.valueOf(R.string.register_email_error_invalid));
                    isValid = false;
                }
                if (!isValid) {
                    return;
                }
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel3), null, new SettingsEmailCoroutine(viewModel3, null), 3);
                return;
            case 22:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.target;
                // Builds a popup anchored on the clicked view, with one item per entry of genders
                // in list order.
                PopupMenu popupMenu = new PopupMenu(settingsEditProfileGenderFragment.requireContext(), view);
                Iterator<Gender> iterator = settingsEditProfileGenderFragment.genders.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    Gender gender = iterator.next();
                    int next = i + 1;
                    // An index that wrapped past Int.MAX_VALUE throws here instead of adding an
                    // item with a negative id.
                    if (i < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Menu menu = popupMenu.getMenu();
                    Context context = settingsEditProfileGenderFragment.requireContext();
                    String name = settingsEditProfileGenderFragment.getString(gender.getTranslatedName());
                    // The item id and order are both the gender's index, so a chosen item's id
                    // equals that gender's position in genders. The title is the translated name
                    // wrapped by createFontSpannable.
                    menu.add(0, i, i, ExtensionsKt.createFontSpannable(context, name));
                    i = next;
                }
                // Item clicks go to MenuItemClickListener with the fragment as target and type 7.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(settingsEditProfileGenderFragment, 7));
                popupMenu.show();
                return;
            case 23:
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.target;
                SettingsEditProfileViewModel viewModel4 = settingsEditProfileRoleFragment.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel4), null, new SettingsRoleCoroutine(viewModel4, null), 3);
                return;
            case 24:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                // Shows a disconnect confirmation tinted with the active event's primary colour.
                AlertBuilder alertBuilder = new AlertBuilder(settingsEditProfileStartNumberFragment.requireContext(), 0);
                alertBuilder.setIcon(R.drawable.ic_link_broken, ActiveEventManager.INSTANCE.getPrimaryColor());
                alertBuilder.setSubtitle(R.string.profile_start_number_disconnect_dialog_title);
                alertBuilder.setTitle(R.string.profile_start_number_disconnect_dialog_message);
                // The yes answer sits on the negative button and runs DialogClickAction with type
                // 4 on the fragment. The no answer, on the positive button, is given no listener
                // here.
                alertBuilder.setNegativeButton(R.string.general_yes, new com.journeyapps.barcodescanner.DialogClickAction(settingsEditProfileStartNumberFragment, 4));
                alertBuilder.setPositiveButton(R.string.general_no);
                alertBuilder.show();
                return;
            case 25:
                ShareResultFragment shareResultFragment = (ShareResultFragment) this.target;
                Participant participant = (Participant) shareResultFragment.getViewModel().participant.getValue();
                // Needs both a loaded participant and a ready map. If either is null, the click
                // does nothing.
                if (participant != null) {
                    com.google.android.gms.maps.GoogleMap map = shareResultFragment.map;
                    if (map != null) {
                        ShareResultAction shareResultAction = new ShareResultAction(shareResultFragment, participant);
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // Requests a map snapshot and passes it to ShareResultAction together
                            // with the participant.
                            map.snapshot(shareResultAction);
                        } catch (RemoteException e) {
                            // A RemoteException from the maps call is rethrown as the unchecked
                            // RuntimeRemoteException.
                            throw new RuntimeRemoteException(e);
                        }
                    }
                }
                return;
            case 26:
                ShortcutDetailBottomSheetFragment shortcutDetailBottomSheetFragment = (ShortcutDetailBottomSheetFragment) this.target;
                ShortcutNavigation.ShortcutDetailNavigation shortcutDetailNavigation = new ShortcutNavigation.ShortcutDetailNavigation(shortcutDetailBottomSheetFragment.getViewModel().shortcutId);
                // Shares a link to the shortcut built from the view model's shortcutId, using the
                // hosting activity.
                ShareHelper.shareEvent(shortcutDetailBottomSheetFragment.requireActivity(), shortcutDetailNavigation);
                return;
            case 27:
                AddParticipantViewHolder addParticipantViewHolder = (AddParticipantViewHolder) this.target;
                addParticipantViewHolder.onAddClick.invoke();
                return;
            case 28:
                TimetableFragment timetableFragment = (TimetableFragment) this.target;
                TimetableViewModel viewModel5 = timetableFragment.getViewModel();
                long eventId = timetableFragment.getArgs().eventId;
                AnalyticsTracker analyticsTracker = viewModel5.analyticsTracker;
                // Logs timetable_click_share with the event id from the arguments and the current
                // title, which can be null if the title LiveData has no value. It then opens a
                // share for the same event's timetable.
                analyticsTracker.logger.log(new AnalyticsEvent("timetable_click_share", new AnalyticsParams.TimetableShareParams(eventId, (String) viewModel5.title.getValue())));
                ShortcutNavigation.TimetableNavigation timetableNavigation = new ShortcutNavigation.TimetableNavigation(timetableFragment.getArgs().eventId);
                ShareHelper.shareEvent(timetableFragment.requireActivity(), timetableNavigation);
                return;
            default:
                // Any type outside 0 to 28 is treated as the password visibility toggle of a
                // VeldezoInput.
                VeldezoInput veldezoInput = (VeldezoInput) this.target;
                // A true pendingFlag means the text is currently shown. In that case the tap masks
                // the text and shows the view icon. A false flag unmasks it with
                // HideReturnsTransformationMethod and shows the hide icon.
                if (veldezoInput.pendingFlag) {
                    veldezoInput.binding.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    veldezoInput.setIcon(R.drawable.ic_view);
                } else {
                    veldezoInput.binding.input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    veldezoInput.setIcon(R.drawable.ic_hide);
                }
                // Puts the cursor at the end of the text after the transformation changes.
                veldezoInput.setSelection(veldezoInput.getText().length());
                // Flips the flag last, so the next tap takes the opposite branch.
                veldezoInput.pendingFlag = !veldezoInput.pendingFlag;
                return;
        }
    }
}
