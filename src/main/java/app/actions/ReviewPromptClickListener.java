/*
 * Drives the main review prompt. Id 0 shows the three-way review dialog, whose buttons lead to
 * leaving a review, setting a remind-later deadline or declining. Any other id records the prompt
 * as handled and then opens feedback through the prompt's lifecycle observer.
 * FeedbackPromptClickListener uses id 1 for the yes answer of its follow-up dialog.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.dialog.AlertBuilder;
import app.preferences.AppPreferences;
import app.ui.dispatch.ExtensionsKt;
import events.tracx.cyclehartstichting.R;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewPromptClickListener implements DialogInterface.OnClickListener {

    // 0 shows the review dialog, any other value marks the review as handled and opens feedback
    private final int actionId;

    private final ReviewDialogPrompt owner;

    public ReviewPromptClickListener(ReviewDialogPrompt owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(actionId) {

            case 0: {
                ReviewDialogPrompt reviewPrompt = owner;
                Intrinsics.checkNotNullParameter(reviewPrompt, "this$0");
                AlertBuilder alertBuilder = new AlertBuilder(reviewPrompt.activity, 0);
                alertBuilder.setSubtitle(R.string.review_dialog_title);
                alertBuilder.setTitle(R.string.review_dialog_message);
                // Button one leaves a review through ReviewClickListener id 0, and button two sets
                // the five-day reminder through ActionClickListener id 0. The positive button
                // declines through DeclineClickListener id 0.
                alertBuilder.setButton1(R.string.review_dialog_leave_review, new ReviewClickListener(reviewPrompt, 0));
                alertBuilder.setButton2(R.string.review_dialog_remind_later, new ActionClickListener(reviewPrompt, 0));
                alertBuilder.setPositiveButtonRes(R.string.general_no, new DeclineClickListener(reviewPrompt, 0));
                alertBuilder.show();
                break;
            }
            default: {
                ReviewDialogPrompt reviewPrompt = owner;
                Intrinsics.checkNotNullParameter(reviewPrompt, "this$0");
                SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
                    throw null;
                }
                SharedPreferences.Editor editMe = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editMe, "editMe");
                Boolean shown = true;
                ExtensionsKt.putPreferenceValue(editMe, new kotlin.Pair<>("review_dialog_shown", shown));
                editMe.apply();
                // Both the stored flag and the in-memory flag are set before openFeedback runs, so
                // the prompt is recorded as handled whatever that call does.
                reviewPrompt.reviewDialogShown = false;
                reviewPrompt.lifecycleObserver.openFeedback(reviewPrompt.activity);
            }
        }
    }
}
