/*
 * Shows the selected event's updates page by page. onViewCreated sets up the TimelineAdapter and
 * calls onClick, which resets the paging state and loads the first page. loadNext runs on the
 * view's lifecycle scope, appends each page to updates and gives the adapter a new list, with a
 * load_next marker at the end while more pages exist; the adapter gets loadNext as its callback.
 * The loading and hasMore flags keep to one request at a time and stop requests after the last
 * page. Taps on updates navigate by update kind.
 */
package feed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks2.ClickDispatcher
import app.coroutines.navigateToParticipant
import app.event.ActionGlobalArticleBottomSheetFragment
import app.event2.ActiveEventManager
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.timeline.TimelineAdapter
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.data.model.ListUpdate
import repository.EventRepository
import ui.layout.FragmentFeedBinding

/**
 * The updates of the selected event on their own, without the timeline's header: a list that
 * loads page by page, and a button that loads it again when it could not be loaded.
 */
@AndroidEntryPoint(Fragment::class)
class FeedFragment : Hilt_FeedFragment(R.layout.fragment_feed) {

    @Inject
    lateinit var eventRepository: EventRepository

    private val binding by viewBinding(FragmentFeedBinding::bind) { it.recycler.adapter = null }

    /**
     * Paging state belongs to the fragment and outlives its view; onClick resets it whenever a
     * view is created.
     */
    private val updates = mutableListOf<ListUpdate>()
    /**
     * The last page loaded, 0 before any; the next request asks for page + 1.
     */
    private var page = 0
    private var hasMore = true
    /**
     * True while a request runs; loadNext returns at once then, so fast scrolling doesn't ask
     * twice.
     */
    private var loading = false

    /** What the retry button does: the updates load again from the first page. */
    @JvmField
    val onClick: () -> Unit = {
        updates.clear()
        page = 0
        hasMore = true
        loadNext()
    }

    /**
     * Set in onViewCreated, before loadNext can run.
     */
    private lateinit var adapter: TimelineAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TimelineAdapter(::openItem, { openItem(it) }, null, ::loadNext)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.retry.setOnClickListener(ClickDispatcher(this, FEED_RETRY))
        // Starts again from page 1 for each new view, dropping updates kept from an earlier one.
        onClick()
    }

    private fun openItem(item: Any) {
        // Featured falls back to its own id without an article id; a General update without one
        // does nothing; both participant kinds open the participant. Anything else, such as the
        // load_next marker, is ignored.
        when (item) {
            is ListUpdate.Featured -> findNavController().navigate(ActionGlobalArticleBottomSheetFragment(item.articleId ?: item.id))
            is ListUpdate.General -> item.articleId?.let { findNavController().navigate(ActionGlobalArticleBottomSheetFragment(it)) }
            is ListUpdate.ParticipantStarted -> findNavController().navigateToParticipant(item.participant.id)
            is ListUpdate.ParticipantFinished -> findNavController().navigateToParticipant(item.participant.id)
        }
    }

    private fun loadNext() {
        // Guards against overlapping requests and against loading past the last page.
        if (loading || !hasMore) return
        loading = true
        viewLifecycleOwner.lifecycleScope.launch {
            // finally clears loading even when getTimeline throws, so a failed request does not
            // block later ones; the exception still ends this coroutine.
            val result = try {
                eventRepository.getTimeline(ActiveEventManager.selectedEventId, page + 1)
            } finally {
                loading = false
            }
            val timeline = result.data
            // The retry button shows only when this page failed and nothing was loaded before; a
            // failure after the first page leaves the list as it is.
            binding.retry.isVisible = timeline == null && updates.isEmpty()
            if (timeline == null) return@launch
            // Takes the page number from the answer rather than counting locally.
            page = timeline.page
            hasMore = timeline.hasMore
            updates += timeline.updates
            // A new list each time, either updates plus the marker or a copy, so the adapter never
            // holds the list this fragment keeps changing. Example: two pages of 10 with more to
            // come give 21 items, the last one the string load_next.
            adapter.submitList(if (hasMore) updates + "load_next" else updates.toList())
        }
    }

    private companion object {
        /** The kind of app.clicks2.ClickDispatcher that calls [onClick]. */
        const val FEED_RETRY = 29
    }
}
