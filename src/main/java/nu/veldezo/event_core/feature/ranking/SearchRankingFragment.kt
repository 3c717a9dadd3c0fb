/*
 * Shows a searchable list of participant results for one edition and lets the user open a
 * participant or follow and unfollow them. onCreate copies the edition id and edition from the
 * navigation arguments into the view model before any view exists. onViewCreated then wires the
 * search bar, pull-to-refresh and scroll-to-top controls, builds the results adapter and reruns
 * the current query. Clicks navigate to participant detail, and follow toggles go to the
 * activity-scoped MainViewModel, whose followed-participant events redraw the matching row. Each
 * filter the view model emits is stored as JSON in the searchRanking back-stack entry's saved
 * state.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import kotlin.reflect.KProperty
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.event2.ActiveEventManager
import app.ui.dispatch.observeEvents
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding
import app.util.argsEvent
import app.navigation.lazyNavController as argsLazyEvent
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import filter.FilterAdapter
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel
import ranking.ParticipantResultsAdapter
import ranking.SearchRankingFragmentArgs

@AndroidEntryPoint(Fragment::class)
class SearchRankingFragment :
    Hilt_SearchRankingFragment(R.layout.fragment_search_rankings) {

    /**
     * Set in onViewCreated and nulled again by the binding's teardown block, so every use goes
     * through a safe call.
     */
    private var adapter: ParticipantResultsAdapter? = null

    /** The results adapter while the view lives, for the Java observers. */
    @JvmField
    var resultsAdapter: ParticipantResultsAdapter? = null
    /**
     * The block given to viewBinding detaches the adapter from the recycler and drops the adapter
     * field, so neither outlives the binding.
     */
    val binding by viewBinding(FragmentSearchRankingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }
    val viewModel by viewModels<SearchRankingViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val eventProvider by argsLazyEvent()

    /** The navigation, as a lazy value, for the settings action and the Java click handlers. */
    @JvmField
    val navController: Lazy<androidx.navigation.NavController> = lazy { eventProvider }
    private val navArgs by navArgs<SearchRankingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate rather than onViewCreated, so the edition is already in place when the
        // search at the end of onViewCreated runs.
        viewModel.edition.value = navArgs.editionId

        viewModel.peekEdition = navArgs.edition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            back.setOnClickListener { findNavController().navigateUp() }

            // Update search query
            with(searchBar) {
                // Every text change sends the whole current text as a new query, not only the
                // changed part.
                onTextChanged { viewModel.search(it.toString()) }
            }

            swipeRefresh.setOnRefreshListener { viewModel.reload() }
            arrow.imageTintList = ActiveEventManager.primaryColorStateList
            scrollToTopButton.setOnClickListener {
                recycler.smoothScrollToPosition(
                    0
                )
            }
        }

        adapter = ParticipantResultsAdapter(
            argsEvent(),
            onClicked = { participantResult, action ->
                when (action) {
                    ParticipantResultsAdapter.Action.CLICK_ROW ->
                        findNavController().navigate(
                            RankingFragmentDirections.actionGlobalParticipantDetail(
                                participantResult = participantResult
                            )
                        )

                    // A menu click is accepted but does nothing here.
                    ParticipantResultsAdapter.Action.CLICK_MENU -> {}
                }
            },
            onParticipantClicked = { participant, eventId, position ->
                findNavController().navigate(
                    SearchRankingFragmentDirections.actionSearchRankingToParticipantDetail(
                        participant.id,
                        eventId,
                        position?.toLong() ?: -1L
                    )
                )
            },
            onFollowParticipant = { participant ->
                mainViewModel.toggleFollowedParticipant(participant)
            },
            onClickUnfollowParticipant = {
                mainViewModel.toggleFollowedParticipant(it)
            },
        )

        // canScrollVertically(-1) is true whenever the list is below its top, which turns the
        // arrow to 180 degrees and shows the scroll-to-top button. At the top, the arrow returns
        // to 0 and the button hides.
        binding.recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.arrow.rotation = if (binding.recycler.canScrollVertically(-1)) {
                180f
            } else {
                0f
            }

            binding.scrollToTopButton.isVisible = binding.recycler.canScrollVertically(-1)
        }

        binding.recycler.adapter = adapter
        resultsAdapter = adapter

        // Reissues the query with the text the search bar holds when the view is created, flagged
        // with afterConfigChange = true for the view model.
        viewModel.search(binding.searchBar.text.toString(), afterConfigChange = true)

        viewModel.results.observe(viewLifecycleOwner) { participantResults ->
            adapter?.submitList(participantResults)
        }

        viewModel.filter.observe(
            viewLifecycleOwner
        ) { filter ->
            findNavController().getBackStackEntry(R.id.searchRanking).savedStateHandle[FilterAdapter.OTHER_FILTER_OPTION_RESULT_KEY] =
                filter.toJson()
        }
        // The empty observer only keeps runWithoutData active for the view's lifetime, and its
        // values are ignored.
        viewModel.runWithoutData.observe(viewLifecycleOwner) {}

        // The index is the first list item that is a Participant with the changed id. For example,
        // with items [id 5, id 9] and a change to id 9, row 1 is redrawn. No match, or a null
        // adapter, gives -1.
        mainViewModel.followedParticipant.observeEvents(viewLifecycleOwner) { peekParticipant ->
            peekParticipant?.let { changed ->
                adapter?.notifyItemChanged(adapter?.currentList?.indexOfFirst { (it as? Participant)?.id == changed.id } ?: -1)
            }
        }
    }

    /**
     * Exposes the binding property object itself, not its value.
     */
    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(SearchRankingFragment::binding)
    }
}
