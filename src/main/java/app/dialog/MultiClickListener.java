/*
 * Dispatches a view click to one of several unrelated actions, chosen by an integer mode fixed at
 * construction. Two untyped objects travel with it, and their real types depend on that mode. A
 * click casts first and second to the types its mode expects and runs one step. That step fires a
 * dialog's third-button listener and dismisses the dialog, shares an article, opens a date picker,
 * follows or selects a participant, advances the GPS setup step, or reports a text filter change.
 * The instance holds no state beyond its three final fields, so one listener can serve repeated
 * clicks.
 */
package app.dialog;

import android.app.AlertDialog;
import app.coroutines.CoroutineLauncher;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

import events.tracx.cyclehartstichting.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.filter.DateRangeViewHolder2;
import app.filter.ui.DatePickerViewHolder;
import app.filter.ui.ImageOverlayViewHolder;
import app.filter.ui.TextInputViewHolder;
import app.helpers.ShareHelper;
import androidx.navigation.NavController;
import app.race.display.ShortcutNavigation;
import app.text.StringUtils;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Modes 0 to 7 have their own cases, and any other value,
     * including negatives, takes the default branch.
     */
    public final int mode;
    /**
     * Mode-dependent payload. If its runtime type does not match what the mode's branch casts to,
     * the click throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order is payload, payload, mode, which differs from the field declaration
     * order.
     */
    public MultiClickListener(Object obj, Object obj2, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Appcompat dialog variant. The builder's button3Listener, if set, is called with
                // this dialog and the builder's buttonCount as the which argument. The dialog is
                // dismissed whether or not a listener exists.
                AlertBuilder alertBuilder = (AlertBuilder) this.first;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.second;
                DialogInterface.OnClickListener onClickListener = alertBuilder.button3Listener;
                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, alertBuilder.buttonCount);
                }
                alertDialog.dismiss();
                return;
            case 1:
                Article article = (Article) this.first;
                GeneralArticleFragment generalArticleFragment = (GeneralArticleFragment) this.second;
                // Only the article id goes into the shortcut, which is handed to the share helper
                // with the fragment's activity. requireActivity throws if the fragment is
                // detached.
                ShortcutNavigation.ArticleShortcut articleShortcut = new ShortcutNavigation.ArticleShortcut(article.id);
                ShareHelper.shareEvent(generalArticleFragment.requireActivity(), articleShortcut);
                return;
            case 2:
                DateRangeViewHolder2 dateRangeViewHolder2 = (DateRangeViewHolder2) this.first;
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.second;
                // The picker is passed to the holder's callback rather than shown here.
                dateRangeViewHolder2.onDatePickerClick.invoke(materialDatePicker);
                return;
            case 3:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.first;
                Participant participant = (Participant) this.second;
                // Delegates to the fragment's static follow helper with both objects.
                ParticipantDetailBottomSheetFragment.followParticipant(participantDetailBottomSheetFragment, participant);
                return;
            case 4:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) this.first;
                Participant participant2 = (Participant) this.second;
                long j = participant2.id;
                // The participant id is stored in the view model before navigating to the ranking
                // list, so the selection is already set when navigation starts.
                participantDetailAfterFragment.getViewModel().selectParticipant(j);
                CoroutineLauncher.navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, (NavController) participantDetailAfterFragment.navController.getValue());
                return;
            case 5:
                ProfileSetupGpsViewModel.ViewState viewState = (ProfileSetupGpsViewModel.ViewState) this.first;
                ProfileSetupGpsFragment profileSetupGpsFragment = (ProfileSetupGpsFragment) this.second;
                // Disabled and PermissionNeeded are compared as singletons, while AllSetUp is
                // matched with instanceof, so any instance of it counts. Any other state makes the
                // click do nothing.
                if (Objects.equals(viewState, ProfileSetupGpsViewModel.ViewState.Disabled.INSTANCE)) {
                    // With location disabled, the click opens the system location source settings
                    // screen.
                    profileSetupGpsFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                } else if (Objects.equals(viewState, ProfileSetupGpsViewModel.ViewState.PermissionNeeded.INSTANCE)) {
                    // Requests fine and coarse location together in one launch. The outcome goes
                    // to the callback registered with the fragment's permission launcher.
                    profileSetupGpsFragment.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                    return;
                } else if (viewState instanceof ProfileSetupGpsViewModel.ViewState.AllSetUp) {
                    ((ProfileSetupViewModel) profileSetupGpsFragment.setupViewModel.getValue()).finishStep((Boolean) profileSetupGpsFragment.isLastPage.getValue());
                    return;
                } else {
                    return;
                }
            case 6:
                DatePickerViewHolder datePickerViewHolder = (DatePickerViewHolder) this.first;
                FilterOption filterOption = (FilterOption) this.second;
                // The platform date picker is themed from the context of the holder's root view.
                // Picked dates go to an ImageOverlayViewHolder built from the holder and the
                // filter option.
                Context context = datePickerViewHolder.binding.getRoot().getContext();
                ImageOverlayViewHolder imageOverlayViewHolder = new ImageOverlayViewHolder(datePickerViewHolder, filterOption);
                Date date = new Date();
                Date date2 = new Date();
                Date date3 = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.setTime(date);
                StringUtils.matches(Build.MANUFACTURER, "samsung");
                ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.Veldezo_DatePicker);
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today. The month is zero-based, e.g. March arrives as 2, which is what
                // DatePickerDialog expects.
                DatePickerDialog datePickerDialog = new DatePickerDialog(themedContext, imageOverlayViewHolder, calendar.get(1), calendar.get(2), calendar.get(5));
                // Cancelling the dialog is routed to a listener constructed with null.
                datePickerDialog.setOnCancelListener(new app.ui.DatePickerCancelListener(null));
                datePickerDialog.show();
                return;
            case 7:
                TextInputViewHolder textInputViewHolder = (TextInputViewHolder) this.first;
                FilterOption filterOption2 = (FilterOption) this.second;
                // Reports a change for this option's key with null as the value.
                textInputViewHolder.onFilterChanged.invoke(filterOption2.key, null);
                return;
            default:
                // Same steps as mode 0, but for the framework AlertDialog class instead of the
                // appcompat one.
                AlertBuilder alertBuilder2 = (AlertBuilder) this.first;
                Dialog dialog = (AlertDialog) this.second;
                DialogInterface.OnClickListener onClickListener2 = alertBuilder2.button3Listener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(dialog, alertBuilder2.buttonCount);
                }
                dialog.dismiss();
                return;
        }
    }
}
