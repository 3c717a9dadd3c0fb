/*
 * setOnClickListener replaces any earlier listener, so running this again on the same view still
 * leaves one listener.
 */
package timeline

import android.view.View
import app.timeline.TimelineClickListener
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** Sets up the favourites button while it is shown: a tap opens the favourites. */
class TimelineFeatureHandler(private val fragment: TimelineFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        view.setOnClickListener(TimelineClickListener(fragment, 1))
    }
}
