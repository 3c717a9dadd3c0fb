/*
 * Builds the ranking filter screen with four options (sport, gender, age range and a favourites
 * toggle) and returns the chosen filter to the ranking_list back-stack entry. onCreate seeds the
 * view model's filter from the currentFilter argument. onViewCreated then asks the view model to
 * load filters when needed, creates the FilterAdapter, posts the option definitions to
 * viewModel.filters and renders whatever viewModel.filterOptions emits. Confirm writes the
 * adapter's selection as JSON into ranking_list's saved state and navigates up, while reset only
 * clears the adapter.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import kotlin.reflect.KProperty
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.event2.ActiveEventManager
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as argsLazyEvent
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import filter.FilterAdapter
import filter.FilterSpacingDecoration
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragmentArgs
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TextOption
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
import nu.veldezo.shared.data.model.Gender

@AndroidEntryPoint(Fragment::class)
class RankingFilterFragment :
    Hilt_RankingFilterFragment(R.layout.fragment_ranking_filter) {

    /**
     * Assigned in onViewCreated before the reset and confirm listeners can fire, since those read
     * it only on click.
     */
    lateinit var adapter: FilterAdapter
    val binding by viewBinding(FragmentRankingFilterBinding::bind)
    val viewModel by viewModels<RankingFilterViewModel>()
    @JvmField
    val eventProvider = argsLazyEvent()
    private val navArgs by navArgs<RankingFilterFragmentArgs>()

    /** The arguments and the navigation, for the Java click handlers. */
    @JvmField
    val args: Lazy<RankingFilterFragmentArgs> = lazy { navArgs }

    /**
     * Resolves eventProvider's value only on first access.
     */
    @JvmField
    val navController: Lazy<androidx.navigation.NavController> = lazy { eventProvider.value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds the current filter from the navigation argument once per onCreate, before filter
        // options are observed.
        viewModel.filter.value = navArgs.currentFilter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called on every view creation, and the view model decides whether loading is needed.
        viewModel.loadRankingFiltersIfRequired()

        with(binding) {
            back.setOnClickListener { findNavController().navigateUp() }
            loader.indeterminateTintList = ActiveEventManager.primaryColorStateList
            reset.setOnClickListener {
                // Clears the adapter's selection only, without writing any result or leaving the
                // screen.
                adapter.clear()
            }
            buttonConfirm.setOnClickListener {
                // The result is written before navigateUp so it is already in ranking_list's saved
                // state when that entry returns to the top. getBackStackEntry throws
                // IllegalArgumentException if ranking_list is absent.
                findNavController().getBackStackEntry(R.id.ranking_list).savedStateHandle[FilterAdapter.OTHER_FILTER_OPTION_RESULT_KEY] =
                    adapter.toOtherFilters().toJson()

                findNavController().navigateUp()
            }
        }

        // Setup adapter
        adapter = FilterAdapter { _, _ -> }

        with(binding.recycler) {
            addItemDecoration(FilterSpacingDecoration(this@RankingFilterFragment))
            // The qualifier is needed because inside with(recycler) a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@RankingFilterFragment.adapter
        }

        // Setup filters
        val context = requireContext()

        with(viewModel) {
            // Every Sport except UNKNOWN becomes a picker entry keyed by its key and labelled with
            // its localized name.
            val sportList = Sport.values().filter { it != Sport.UNKNOWN }.map {
                TextOption(key = it.key, text = context.getString(it.nameRes))
            }

            // Only MALE and FEMALE are offered as gender choices.
            val genderList = listOf(
                Gender.MALE,
                Gender.FEMALE
            ).map { TextOption(it.key, context.getString(it.translatedName)) }

            // The ids identify each option, and the positions 0 to 3 fix their order. The age
            // slider spans 7.0 to 110.0.
            filters.value = listOf(
                FilterOption(
                    id = "sport_type",
                    title = context.getString(R.string.ranking_filter_title_sport),
                    hint = context.getString(R.string.ranking_filter_placeholder_select_sport),
                    type = FilterType.TEXT_PICKER,
                    textOptions = sportList,
                    position = 0
                ),
                FilterOption(
                    id = "gender",
                    title = context.getString(R.string.ranking_filter_title_gender),
                    hint = context.getString(R.string.ranking_filter_placeholder_select_gender),
                    type = FilterType.TEXT_PICKER,
                    textOptions = genderList,
                    position = 1
                ),
                FilterOption(
                    id = "age",
                    title = context.getString(R.string.ranking_filter_title_age),
                    type = FilterType.RANGE_SLIDER,
                    minValue = 7.0,
                    maxValue = 110.0,
                    position = 2
                ),
                FilterOption(
                    id = "favourites",
                    title = context.getString(R.string.ranking_filter_title_favourite_participants),
                    type = FilterType.TOGGLE,
                    position = 3
                ),
            )
        }

        // Each emission replaces the adapter's data as a whole through setData.
        viewModel.filterOptions.observe(viewLifecycleOwner) { filters ->
            adapter.setData(filters)
        }

        // The empty observer only keeps runWithoutData active while the view lives.
        viewModel.runWithoutData.observe(viewLifecycleOwner) {}
    }

    /**
     * Exposes the binding property object itself, not the binding.
     */
    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(RankingFilterFragment::binding)
    }
}
