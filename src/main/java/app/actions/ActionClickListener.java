/*
 * Turns a dialog button press into one of seven actions. The action is picked by the actionId
 * fixed at construction and is applied to the stored target. Ids 0 to 5 each cast the target to
 * their own type, and any other id falls to the default case, which treats the target as a
 * ToggleHandler. ReviewPromptClickListener builds id 0 with a ReviewDialogPrompt for its
 * remind-later button, while the other ids serve the participant, profile, settings and tracking
 * screens. The clicked dialog and the button index are never read, so the outcome depends only on
 * the two constructor arguments.
 */
package app.actions;

import android.content.DialogInterface;
import app.coroutines.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import android.content.SharedPreferences;


import app.util.DateTimeUtilsKt;
import app.image.upload.ToggleHandler;
import app.preferences.AppPreferences;
import app.profile.LoadProfileAction;
import app.settings2.SettingsUpdateAction;
import app.ui.dispatch.ExtensionsKt;
import events.tracx.cyclehartstichting.R;
import kotlin.jvm.internal.Intrinsics;

import java.time.ZonedDateTime;

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.SettingsViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * Generic click listeners for dialogs.
 *
 * The actionId is used to differentiate between the different actions.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick and so fixes the type that target must have; a mismatched pair
     * fails with ClassCastException only when the button is pressed.
     */
    private final int actionId;
    private final Object target; // Store the target (this$0 instance)

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (actionId) {
            case 0: {
                ReviewDialogPrompt reviewDialogPrompt = (ReviewDialogPrompt) target;
                Intrinsics.checkNotNullParameter(reviewDialogPrompt, "this$0");
                // The remind-later deadline is five calendar days from now in the system zone;
                // across a daylight-saving change it differs from 432,000,000 ms by the size of
                // the shift.
                ZonedDateTime plusDays = ZonedDateTime.now().plusDays(5L);
                Intrinsics.checkNotNullExpressionValue(plusDays, "now().plusDays(5)");
                SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
                // A null defaultPreferences means preferences were never initialised;
                // throwUninitializedPropertyAccessException reports the named field, and the throw
                // ends the click either way.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
                    throw null;
                }
                SharedPreferences.Editor editMe = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editMe, "editMe");
                // The deadline is stored as a Long in epoch milliseconds under
                // review_remind_later_time; review_dialog_shown is left untouched, unlike the
                // decline paths in the other review listeners.
                Long remindLaterTime = DateTimeUtilsKt.toEpochMillis(plusDays);
                ExtensionsKt.putPreferenceValue(editMe, new kotlin.Pair<>("review_remind_later_time", remindLaterTime));
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not wait on storage.
                editMe.apply();
                // Clears the prompt's in-memory flag once the choice is recorded, as every review
                // answer in this package does.
                reviewDialogPrompt.reviewDialogShown = false;
                break;
            }
            case 1: {
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) target;
                Intrinsics.checkNotNullParameter(participantDetailBottomSheetFragment, "this$0");
                // Navigates from the participant sheet to the profile destination, using that
                // sheet's own nav controller.
                CoroutineLauncher.navigate(R.id.action_participantDetailBottomSheetFragment_to_profile, participantDetailBottomSheetFragment.getNavController());
                break;
            }
            case 2: {
                ProfileFragment profileFragment = (ProfileFragment) target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ProfileViewModel viewModel = profileFragment.getViewModel();
                // Reloads the profile in the view model's scope, so the work is cancelled if that
                // view model is cleared before it finishes.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadProfileAction(viewModel, null), 3);
                break;
            }
            case 3: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsViewModel settingsViewModel = settingsFragment.getViewModel();
                // Follows the same pattern for settings: SettingsUpdateAction runs in the settings
                // view model's scope.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(settingsViewModel), null, new SettingsUpdateAction(settingsViewModel, null), 3);
                break;
            }
            case 4: {
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) target;
                Intrinsics.checkNotNullParameter(settingsEditProfileFragment, "this$0");
                // Calls the fragment's own saveProfile instead of launching a view-model coroutine
                // as ids 2 and 3 do.
                settingsEditProfileFragment.saveProfile();
                break;
            }
            case 5: {
                TrackingMapFragment trackingMapFragment = (TrackingMapFragment) target;
                Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
                // Opens the system location-source settings screen with startActivity, so no
                // result comes back to the fragment.
                trackingMapFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            }
            default: {
                // Every id outside 0 to 5 lands here, negative ids included, and calls toggle with
                // true.
                ToggleHandler toggleHandler = (ToggleHandler) target;
                Intrinsics.checkNotNullParameter(toggleHandler, "this$0");
                toggleHandler.toggle(true);
                break;
            }
        }
    }
}
