/*
 * Drives the ranking screen. It has a recycler of rankings and a recycler of participant results,
 * and it forwards taps, refreshes, paging and filter choices to RankingViewModel. Race choices
 * come back through the "request_selected_race" fragment result. The filter choice comes back
 * through the saved-state handle of the ranking_list back stack entry. Both adapters are created
 * in onViewCreated before the observers that submit lists to them. The observers then redraw the
 * race name, the two lists, the linked participant card, the filter tint and the refresh spinner.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.util.imageLoader
import app.navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.preferences.AppPreferences
import filter.FilterAdapter
import nu.veldezo.event_core.data.model.Race
import ranking.ParticipantResultsAdapter
import ranking.RaceHeaderObserver
import ranking.RankingAdapter
import app.ui.dispatch.observeEvents
import app.ui.dispatch.observeNonNull
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class RankingListFragment : Hilt_RankingListFragment(R.layout.fragment_ranking_list) {

    /**
     * Each new view gets a new adapter in onViewCreated. Reading this before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rankingsAdapter: RankingAdapter

    lateinit var resultsAdapter: ParticipantResultsAdapter

    /**
     * The block clears the adapter on both recyclers, so the binding stops holding the adapters.
     */
    val binding: FragmentRankingListBinding by viewBinding(FragmentRankingListBinding::bind) {
        it.rankingRecycler.adapter = null
        it.resultsRecycler.adapter = null
    }
    /**
     * This view model is scoped to this fragment, while mainViewModel is shared with the activity
     * and its other fragments.
     */
    val rankingViewModel: RankingViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    val navController by lazyNavController()

    // ---- Lifecycle ---- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is registered in onCreate, not with the view, so it survives view
        // recreation. A missing key yields -1L, and that -1 is still stored and passed to the view
        // model.
        setFragmentResultListener("request_selected_race") { _, bundle ->
            val raceId = bundle.getLong("key_selected_race", -1L)
            AppPreferences.lastViewedRankingRaceId = raceId
            // Clears the remembered ranking so that no ranking id from the earlier race stays
            // stored alongside the new race id.
            AppPreferences.lastViewedRankingId = null
            rankingViewModel.selectRace(raceId)
            rankingViewModel.getRace(raceId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rankingViewModel.rankingLoader.registerFromStart()
        // The view model opens participants and share screens through this screen's controller
        rankingViewModel.navigator.attach(viewLifecycleOwner, navController)

        rankingsAdapter = RankingAdapter { rankingViewModel.selectRanking(it) }
        // The arguments are positional. They are the image loader, then the callbacks for open
        // participant, toggle follow, share and load more, and they must stay in the adapter's
        // constructor order.
        resultsAdapter = ParticipantResultsAdapter(
            imageLoader(),
            { rankingViewModel.openParticipant(it) },
            { rankingViewModel.toggleFollow(it) },
            { rankingViewModel.shareResult(it) },
            { rankingViewModel.loadMoreResults() }
        )

        binding.appBarLayout.layoutTransition.setAnimateParentHierarchy(false)

        binding.raceContainer.setOnClickListener {
            navController.navigate(
                RankingListFragmentDirections.actionRankingListFragmentToRankingRaceSelectorFragment()
            )
        }
        binding.dropdownArrow.imageTintList = ActiveEventManager.getPrimaryColorStateList()
        binding.filterButton.imageTintList = ActiveEventManager.getPrimaryColorStateList()
        binding.filterButton.setOnClickListener {
            navController.navigate(
                RankingListFragmentDirections.actionRankingListFragmentToRankingFilterBottomSheetFragment()
            )
        }
        binding.searchButton.imageTintList = ActiveEventManager.getPrimaryColorStateList()
        binding.searchButton.setOnClickListener {
            navController.navigate(RankingListFragmentDirections.actionRankingListFragmentToSearchFragment())
        }
        binding.infoButton.setOnClickListener {
            navController.navigate(RankingListFragmentDirections.actionRankingListFragmentToRankingInfoFragment())
        }
        binding.swipeRefresh.setOnRefreshListener {
            rankingViewModel.refresh()
        }
        binding.arrow.imageTintList = ActiveEventManager.getPrimaryColorStateList()
        // The scroll listener below shows this button only while canScrollVertically(-1) is true,
        // which means the list is scrolled away from its top.
        binding.scrollToTopButton.setOnClickListener {
            binding.resultsRecycler.scrollToPosition(0)
        }

        // RankingAdapter
        binding.rankingRecycler.adapter = rankingsAdapter
        binding.recyclerContainer.layoutTransition.setAnimateParentHierarchy(false)

        // ParticipantResultsAdapter
        binding.resultsRecycler.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.scrollToTopButton.isVisible = binding.resultsRecycler.canScrollVertically(-1)
        }
        // The results adapter is attached after the scroll listener, and both are replaced on each
        // new view.
        binding.resultsRecycler.adapter = resultsAdapter

        binding.linkedParticipant.linkedContainer.setOnClickListener {
            // With no last participant id, return@setOnClickListener ends the click without
            // navigating.
            navController.navigate(
                RankingListFragmentDirections.actionRankingListFragmentToLinkedParticipantsFragment(
                    rankingViewModel.lastParticipant.value?.participation?.participant?.id ?: return@setOnClickListener
                )
            )
        }

        // ---- Observers ---- //
        // The filter screen leaves the chosen filter on this screen's entry
        navController.getBackStackEntry(R.id.ranking_list).savedStateHandle
            .getLiveData<String>(FilterAdapter.OTHER_FILTER_OPTION_RESULT_KEY)
            .observe(viewLifecycleOwner) { rankingViewModel.applyFilter(it) }
        // Three observers write raceName (selectedEvent, race and selectedRace), and the latest
        // one to fire wins. Here, false clears the name, and true shows the current race name,
        // which may be null.
        rankingViewModel.selectedEvent.observe(viewLifecycleOwner) {
            binding.raceName.text = if (it) {
                rankingViewModel.race.value?.name
            } else null
        }
        // The race LiveData has two observers. RaceHeaderObserver receives this fragment, and the
        // next observer sets the title.
        rankingViewModel.race.observe(viewLifecycleOwner, RaceHeaderObserver<Race>(this))
        rankingViewModel.race.observe(viewLifecycleOwner) {
            // A blank name falls back to the event name. For example, "  " shows
            // ActiveEventManager.eventName.
            binding.raceName.text = it.name.takeIf { it.isNotBlank() } ?: ActiveEventManager.eventName
        }
        rankingViewModel.rankings.observe(viewLifecycleOwner) {
            rankingsAdapter.submitList(it)
        }
        rankingViewModel.participantEntries.observe(viewLifecycleOwner) {
            resultsAdapter.submitList(it)
            // An empty result list hides the results recycler entirely.
            binding.resultsRecycler.isVisible = it.isNotEmpty()
        }
        rankingViewModel.lastParticipant.observe(viewLifecycleOwner) {
            val participant = it?.participation?.participant
            binding.linkedParticipant.linkedName.text = participant?.getParticipantName()
            // The event name is read only when the participant changes, so a later lastEvent
            // update leaves this text unchanged. For example, bib 42 and event "Tour" give "42  •
            // Tour".
            binding.linkedParticipant.linkedEvent.text =
                "${participant?.bib}  •  ${rankingViewModel.lastEvent.value?.name}"
        }
        rankingViewModel.selectedRace.observe(viewLifecycleOwner) {
            binding.raceName.text = it?.name
        }
        rankingViewModel.listIsFiltered.observe(viewLifecycleOwner) {
            // The secondary tint marks an active filter, and the primary tint is restored when no
            // filter is applied.
            binding.filterButton.imageTintList = if (it) {
                ActiveEventManager.getSecondaryColorStateList()
            } else {
                ActiveEventManager.getPrimaryColorStateList()
            }
        }
        rankingViewModel.raceStatusColor.observe(viewLifecycleOwner) {
        }
        rankingViewModel.finisher.observe(viewLifecycleOwner) {
        }
        mainViewModel.failure.observeEvents(viewLifecycleOwner) {
        }
        // The spinner is set both by the shared loading flag and by the refresh flag below, and
        // the most recent emission of either decides its state.
        mainViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        rankingViewModel.isRefreshing.observeNonNull(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        rankingViewModel.finishTime.observe(viewLifecycleOwner) {
        }
    }
}
