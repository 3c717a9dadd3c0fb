/*
 * Each subclass shows itself through consume, given a context at the time the screen handles the
 * event.
 */
package nu.veldezo.event_core.feature.share_result

import android.content.Context
import android.widget.Toast

/** A one-off message of the share-result screen, shown when the screen consumes it. */
sealed class ShareResultEvent {
    abstract fun consume(context: Context)

    class Error(private val message: String?) : ShareResultEvent() {
        override fun consume(context: Context) {
            // A null message shows the general oops string instead, as a long toast.
            Toast.makeText(context, message ?: context.getString(events.tracx.cyclehartstichting.R.string.general_oops), Toast.LENGTH_LONG).show()
        }
    }
}
