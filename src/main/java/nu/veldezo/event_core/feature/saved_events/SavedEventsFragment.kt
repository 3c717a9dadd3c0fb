/*
 * Shows the user's saved events as a paged, pull-to-refresh list with an empty state and a count
 * label. The view model is asked to fetch events on every start, from the empty-state button and
 * from swipe refresh. The adapter sends favorite taps, item taps and requests for the next page
 * back to the view model. Observers tied to the view lifecycle push the list, loading state, count
 * and navigation targets back into the views.
 */
package nu.veldezo.event_core.feature.saved_events

import kotlin.reflect.KProperty
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.events.list.EventListAdapter
import app.observers3.ViewStateObserver
import app.ui.dispatch.viewBinding
import nu.veldezo.event_core.theme.ThemeColors
import app.navigation.lazyNavController as lazyNavigator
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint(Fragment::class)
class SavedEventsFragment : Hilt_SavedEventsFragment(R.layout.fragment_saved_events) {

    val binding by viewBinding(FragmentSavedEventsBinding::bind)
    val viewModel by viewModels<SavedEventsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navigator by lazyNavigator()

    lateinit var eventsAdapter: EventListAdapter

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the list reloads whenever the screen becomes visible again, not
        // only on first creation.
        viewModel.fetchEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty-state layout is attached directly into its container because attachToRoot is
        // true.
        layoutInflater.inflate(R.layout.saved_events_empty, binding.emptyStateImageContainer, true)

        // Button
        binding.emptyStateButton.setOnClickListener {
            viewModel.fetchEvents()
        }

        // Swipe refresh
        binding.swipeRefresh.apply {
            // The refresh spinner takes its color from the theme's colorPrimary attribute.
            setColorSchemeColors(ThemeColors.resolveColor(this, R.attr.colorPrimary))
            setOnRefreshListener {
                viewModel.fetchEvents()
            }
        }

        // Adapter
        eventsAdapter = EventListAdapter(
            showFavorite = true,
            onItemSecondaryClick = { viewModel.onFavoriteClick(it) },
            onItemClick = { viewModel.onEventClick(it) },
            onLoadNext = { viewModel.fetchNextPage() }
        )

        // Recycler
        binding.recycler.adapter = eventsAdapter

        // Observers
        mainViewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            eventsAdapter.side = event?.id
        }

        viewModel.eventList.observe(viewLifecycleOwner) {
            eventsAdapter.submitList(it)
            // Stops the spinner as soon as a list arrives, even before the view state reports that
            // loading has finished.
            binding.swipeRefresh.isRefreshing = false
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            // Progress
            binding.swipeRefresh.isRefreshing = it.isLoading
            // The empty state shows only when loading has finished and there are no events. For
            // example, isLoading false with eventsAmount 0 shows it.
            binding.emptyState.isGone = it.isLoading || it.eventsAmount > 0

            // Scroll
            binding.recycler.isEnabled = it.scrollEnabled

            // Amount
            binding.eventsAmount.isVisible = it.eventsAmount > 0
            // The label is visible only for a positive count, so a count of 3 shows "3" and a
            // count of 0 hides it.
            binding.eventsAmount.text = it.eventsAmount.toString()
        }

        viewModel.navigation.observe(viewLifecycleOwner) { navigateTo(it) }

        // "N saved" above the list (ViewStateObserver kind 25).
        viewModel.count.observe(viewLifecycleOwner, ViewStateObserver(this, 25))
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(SavedEventsFragment::binding, SavedEventsFragment::viewModel)
    }
}
