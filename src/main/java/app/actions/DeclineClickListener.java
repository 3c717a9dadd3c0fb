/*
 * Handles the negative button of the review prompt. It writes "review_dialog_shown" as true to the
 * default preferences, then clears the prompt's own flag.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.preferences.AppPreferences;
import app.ui.dispatch.ExtensionsKt;

/**
 * "No" in the review prompt (kind 0): the prompt is not shown again.
 */
public final class DeclineClickListener implements DialogInterface.OnClickListener {
    private final int actionId;
    private final Object target;

    public DeclineClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (actionId) {
            default: {
                // The target must be a ReviewDialogPrompt, or the cast throws ClassCastException.
                ReviewDialogPrompt reviewDialogPrompt = (ReviewDialogPrompt) target;
                SharedPreferences.Editor editMe = AppPreferences.defaultPreferences.edit();
                Boolean shown = true;
                ExtensionsKt.putPreferenceValue(editMe, new kotlin.Pair<>("review_dialog_shown", shown));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editMe.apply();
                reviewDialogPrompt.reviewDialogShown = false;
            }
        }
    }
}
