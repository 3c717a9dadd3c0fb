/*
 * Shows the in-app review alert at most once per instance, and only when reviewStore holds no
 * value, the saved review_dialog_shown flag is false and the saved remind-later time has passed.
 * maybeShowDialog checks these guards in order, sets the in-memory flag, then builds the alert
 * with two buttons whose listeners receive this prompt.
 */
package app.actions

import android.app.Activity
import androidx.lifecycle.j0_2
import app.config.ConfigBridge
import app.dialog.AlertBuilder
import app.preferences.AppPreferences
import events.tracx.cyclehartstichting.R
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class ReviewDialogPrompt(@JvmField val activity: Activity, val reviewStore: ConfigBridge) : ReviewPrompt {
    @JvmField val lifecycleObserver = j0_2(reviewStore)
    @JvmField var reviewDialogShown = false

    override fun maybeShowDialog() {
        if (reviewDialogShown) return
        if (reviewStore.currentValue() != null) return
        if (AppPreferences.defaultPreferences.getBoolean("review_dialog_shown", false)) return

        // Only show the review dialog once the remind-later time has passed
        val now = ZonedDateTime.now()
        // A missing remind-later time defaults to 0, which maps to the epoch, so on a first run
        // this check passes.
        val remindTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(AppPreferences.defaultPreferences.getLong("review_remind_later_time", 0L)),
            ZoneId.systemDefault()
        )
        if (!now.isAfter(remindTime)) return
        // Set before the alert is shown, so any later call on this instance returns at the first
        // check.
        reviewDialogShown = true

        // Show a ReviewDialog to ask the user for feedback
        val alert = AlertBuilder(activity, 0)
        alert.setSubtitle(R.string.in_app_review_dialog_title)
        alert.setTitle(R.string.in_app_review_dialog_message)
        alert.setButton1(R.string.in_app_review_dialog_positive, ReviewPromptClickListener(this, 0))
        alert.setPositiveButtonRes(R.string.in_app_review_dialog_negative, FeedbackPromptClickListener(this, 0))

        alert.show()
    }
}
