/*
 * Other component kinds, and buttons without a url, are ignored; the url goes unchanged to
 * openUrl.
 */
package timeline

import app.ui.dispatch.openUrl
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** A tap on a button of the timeline header opens the page the button links to. */
class HeaderButtonHandler(private val fragment: TimelineFragment) : (TimelineHeaderComponent) -> Unit {
    override fun invoke(component: TimelineHeaderComponent) {
        if (component is TimelineHeaderComponent.Button) {
            component.url?.let { fragment.openUrl(it) }
        }
    }
}
