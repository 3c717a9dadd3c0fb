/*
 * Applied to a button, it installs a click listener that builds a plain-text share intent and
 * starts it wrapped in a chooser. The text is a string resource filled with the participant's name
 * and the active event's name and platform address. It is read at click time, so the event current
 * at that moment is used.
 */
package participantdetail

import android.content.Intent
import android.view.View
import androidx.core.app.ShareCompat
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant

/**
 * Sets up the share button of a racing participant: shares a text that the participant is
 * racing in the event, through the system share sheet.
 */
class OverlayClickListener(private val participant: Participant) : (View) -> Unit {
    override fun invoke(button: View) {
        button.setOnClickListener {
            val context = button.context
            val text = context.getString(
                R.string.event_participant_detail_share_text,
                participant.name,
                ActiveEventManager.eventName,
                ActiveEventManager.platformUrl
            )
            val intent = ShareCompat.IntentBuilder(context).setType("text/plain").setText(text).intent
            // The chooser's title is a second resource, also filled with the participant's name.
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.event_participant_detail_share_header, participant.name)
                )
            )
        }
    }
}
