/*
 * Renders a participant's finished-race view inside a parent fragment, sharing the parent's
 * ParticipantDetailViewModel so both observe the same participant, stats, weather and results
 * LiveData. onViewCreated sets up three recyclers: a stats grid whose span count is known only
 * after layout, a centered per-sport stats list, and the splits list. Participant updates feed the
 * splits adapter, and stats updates feed the per-sport adapter stamped with the current time.
 * Results decide the time counter text and which participants the ranking button passes on.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.event2.ActiveEventManager
import app.participant.ParticipantObserver
import app.splits.SplitsAdapter
import app.stats.ParticipantStatsAdapter
import app.ui.dispatch.viewBinding
import com.google.android.flexbox.FlexboxItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import androidx.appcompat.content.res.AppCompatResources
import java.util.Date
import kotlin.math.floor
import app.navigation.lazyNavController as provideController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.MultiSportStatsItem
import nu.veldezo.event_core.data.model.Score
import nu.veldezo.event_core.data.model.Unit
import nu.veldezo.event_core.data.model.Weather
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import nu.veldezo.event_core.feature.result_ranking.ResultRankingFragmentDirections
import nu.veldezo.event_core.util.DataFormatter
import ui.layout.ParticipantDetailAfterBinding
import ui.stats.CenteredItemDecoration
import ui.stats.MultiSportStatsAdapter

@AndroidEntryPoint(Fragment::class)
class ParticipantDetailAfterFragment : Hilt_ParticipantDetailAfterFragment(R.layout.participant_detail_after) {

    /**
     * Detaches the per-sport and splits adapters from their recyclers, since both adapters are
     * fragment fields that live longer than any one view.
     */
    val binding by viewBinding(ParticipantDetailAfterBinding::bind) {
        it.multisportStatsRecycler.adapter = null
        it.splits.adapter = null
    }

    /**
     * The owner is the parent fragment, so this fragment gets the parent's view model instance;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    val viewModel by viewModels<ParticipantDetailViewModel>(ownerProducer = { requireParentFragment() })

    @JvmField
    val navController = provideController()

    /**
     * Lazy because it needs viewLifecycleOwner, which exists only once the view is created; the
     * first access is in onViewCreated.
     */
    private val adapter by lazy { MultiSportStatsAdapter(viewLifecycleOwner) }

    @JvmField
    val sectionAdapter = SplitsAdapter()

    /** The per-sport statistics adapter and the navigation, for the Java observers. */
    @JvmField
    val statsAdapter: Lazy<MultiSportStatsAdapter> = lazy { adapter }

    @JvmField
    val navControllerLazy: Lazy<androidx.navigation.NavController> = navController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps layout changes inside this root from animating its parent views.
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        binding.splitsStartTime.setTextColor(ActiveEventManager.primaryColor)
        binding.shareResultButton.setText(ActiveEventManager.dynamicOverlayData.buttonTextRes)

        with(binding.statsRecycler) {
            // The width is known only after layout; for example, a 1000 px recycler with 300 px
            // items gives floor(3.33) = 3 columns, and the layout manager and adapter both get
            // that same count.
            doOnLayout {
                // As many stat items per row as fit in the measured width
                val horizontalSpanCount =
                    floor((measuredWidth.toFloat() / resources.getDimensionPixelSize(R.dimen.participant_stats_item_width))).toInt()

                val layoutManager =
                    ParticipantStatsLayoutManager(requireContext(), horizontalSpanCount).apply {
                        y1()
                    }

                setLayoutManager(layoutManager)
                setAdapter(ParticipantStatsAdapter(horizontalSpanCount))
            }

            // Draws the flexbox_spacing drawable between items along each row.
            val decorator = FlexboxItemDecoration(requireContext())
            with(decorator) {
                setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.flexbox_spacing))
                setOrientation(FlexboxItemDecoration.HORIZONTAL)
            }

            addItemDecoration(decorator)
            // Removing the item animator stops change animations when stats refresh.
            itemAnimator = null
        }

        with(binding.multisportStatsRecycler) {
            addItemDecoration(CenteredItemDecoration())
            adapter = this@ParticipantDetailAfterFragment.adapter
        }
        binding.splits.adapter = sectionAdapter

        viewModel.participant.observe(viewLifecycleOwner) {
            updateParticipant(it)
        }
        // The name, start time, share and ranking actions of the participant
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver<Participant>(this))
        viewModel.participantStats.observe(viewLifecycleOwner) {
            updateParticipantStats(it)
        }
        viewModel.weatherData.observe(viewLifecycleOwner) {
            updateWeatherData(it)
        }
        viewModel.results.observe(viewLifecycleOwner) {
            updateResults(it)
        }
    }

    /**
     * A null participant yields no splits and an empty meters score; the last argument is true
     * only when splitsCount is 0, and it is false for a null participant because null == 0 is
     * false.
     */
    private fun updateParticipant(participant: Participant?) {
        sectionAdapter.updateItems(
            participant?.splits ?: emptyList(),
            participant?.result?.score ?: Score("", unit = Unit.METERS), participant?.splitsCount == 0
        )
    }

    private fun updateParticipantStats(participantStats: List<MultiSportStatsItem>?) {
        // Each update is stamped with the time of the call.
        adapter.updateItems(participantStats, Date())
    }

    private fun updateWeatherData(weatherData: List<Weather>?) {
    }

    /**
     * With a time unit (a missing unit counts as meters) and at least 3 results, the counter shows
     * the third result's score and ranking gets results from the fourth on; with fewer, the
     * counter is left untouched and ranking gets null. For non-time units the counter is hidden
     * and ranking gets the full list. For example, 5 time results show the score at index 2 and
     * pass 2 participants.
     */
    private fun updateResults(results: List<Participant>?) {
        val remainingResults =
            if (DataFormatter.isTimeUnit(results?.getOrNull(0)?.result?.score?.unit ?: Unit.METERS)) {
                if ((results?.size ?: 0) >= 3) {
                    binding.timeCounter.text = getString(
                        R.string.event_dynamic_overlay_time_counter,
                        DataFormatter.formatScoreText(
                            requireContext(),
                            results?.get(2)?.result?.score,
                            true,
                            isLive = false,
                        )
                    )
                    results?.drop(3)
                } else {
                    null
                }
            } else {
                binding.timeCounter.isGone = true

                results
            }

        // The listener is replaced on every results update, so a tap always navigates with the
        // latest remainingResults.
        binding.rankingButton.setOnClickListener {
            viewModel.trackResultRankingClick()
            navController.value.navigate(
                ResultRankingFragmentDirections.actionGlobalEventResultRanking(
                    remainingResults?.toTypedArray()
                )
            )
        }
    }

    companion object
}
