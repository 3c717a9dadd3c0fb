/*
 * Meant to run after layout, when the description's line count is known. It reads the fragment's
 * binding, so it first checks that the fragment's view still exists.
 */
package app.eventdetail

import android.widget.TextView
import androidx.core.view.isVisible
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/**
 * Once the event's description is laid out: a description longer than three lines is cut to
 * three, with "read more" to open it; a shorter one shows whole, without the button.
 */
class EventDetailTextBinder(private val fragment: EventDetailBottomSheetFragment) : Runnable {
    override fun run() {
        // A runnable can run after the fragment's view is destroyed, and then there is nothing to
        // bind.
        if (fragment.view == null) return
        val binding = fragment.binding
        val description: TextView = binding.description
        // Before the text is laid out, lineCount is 0, which falls to the short case and hides the
        // button.
        val lineCount = description.lineCount
        if (lineCount > 3) {
            description.maxLines = 3
            binding.readMoreButton.setText(R.string.general_read_more)
            binding.readMoreButton.setOnClickListener(ReadMoreClickListener(description, lineCount, fragment))
            binding.readMoreButton.isVisible = true
        } else {
            binding.readMoreButton.isVisible = false
        }
    }
}
