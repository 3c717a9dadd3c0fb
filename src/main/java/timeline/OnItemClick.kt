/*
 * Dispatches by the runtime type of the tapped row. The when has no else branch, so rows of other
 * types, such as headers or marker strings, do nothing.
 */
package timeline

import app.coroutines.navigateToParticipant
import app.event.ActionGlobalArticleBottomSheetFragment
import app.timeline.ActionTimelineToSelfie
import app.ui.dispatch.openUrl
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * A tap on a row of the timeline: an update opens its article (or the participant, or the selfie's
 * actions), a shortcut its screen, a sponsor its page.
 */
class OnItemClick(private val fragment: TimelineFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val navController = fragment.navController
        // A featured update falls back to its own id when it has no article id, while a general
        // one without an article id does nothing. Started and finished participants open the same
        // participant screen. A shortcut without a direction and a sponsor without a url are
        // ignored.
        when (item) {
            is ListUpdate.Featured -> navController.navigate(ActionGlobalArticleBottomSheetFragment(item.articleId ?: item.id))
            is ListUpdate.General -> item.articleId?.let { navController.navigate(ActionGlobalArticleBottomSheetFragment(it)) }
            is ListUpdate.ParticipantStarted -> navController.navigateToParticipant(item.participant.id)
            is ListUpdate.ParticipantFinished -> navController.navigateToParticipant(item.participant.id)
            is ListUpdate.Selfie -> navController.navigate(ActionTimelineToSelfie(item.image, item.id))
            is ListShortcut -> item.navDirection?.let { navController.navigate(it) }
            is Sponsor -> item.url?.let { fragment.openUrl(it) }
        }
    }
}
