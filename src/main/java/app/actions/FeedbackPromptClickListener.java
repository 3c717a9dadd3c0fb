/*
 * Handles the two answers that lead from the review prompt toward feedback. Id 0 opens a follow-up
 * dialog that asks about feedback. Any other id records the review prompt as handled, both in
 * preferences and on the ReviewDialogPrompt.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.dialog.AlertBuilder;
import app.preferences.AppPreferences;
import app.ui.dispatch.ExtensionsKt;
import events.tracx.cyclehartstichting.R;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackPromptClickListener implements DialogInterface.OnClickListener {

    // 0 shows the feedback dialog, any other value marks the review as handled
    private final int actionId;

    /**
     * This is the prompt whose activity hosts the follow-up dialog and whose reviewDialogShown
     * flag gets reset.
     */
    private final ReviewDialogPrompt owner;

    public FeedbackPromptClickListener(ReviewDialogPrompt owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(actionId) {
            case 0: {
                ReviewDialogPrompt reviewDialogPrompt = owner;
                Intrinsics.checkNotNullParameter(reviewDialogPrompt, "this$0");
                // In the follow-up dialog, the yes button reuses ReviewPromptClickListener with id
                // 1, which marks the prompt handled and opens feedback. The no button is this
                // class with id 1, which only marks the prompt handled.
                AlertBuilder alertBuilder = new AlertBuilder(reviewDialogPrompt.activity, 0);
                alertBuilder.setSubtitle(R.string.feedback_dialog_message);
                alertBuilder.setNegativeButton(R.string.general_yes, new ReviewPromptClickListener(reviewDialogPrompt, 1));
                alertBuilder.setPositiveButtonRes(R.string.general_no, new FeedbackPromptClickListener(reviewDialogPrompt, 1));
                alertBuilder.show();
                break;
            }
            default: {
                ReviewDialogPrompt reviewDialogPrompt = owner;
                Intrinsics.checkNotNullParameter(reviewDialogPrompt, "this$0");
                SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
                    throw null;
                }
                SharedPreferences.Editor editMe = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editMe, "editMe");
                // Persists review_dialog_shown as true, the same write made by ReviewClickListener
                // id 0 and by ReviewPromptClickListener's default branch.
                Boolean shown = true;
                ExtensionsKt.putPreferenceValue(editMe, new kotlin.Pair<>("review_dialog_shown", shown));
                editMe.apply();
                reviewDialogPrompt.reviewDialogShown = false;
                break;
            }
        }
    }
}
