/*
 * Shows a refreshable event list whose adapter reports taps to onEventClicked and asks for more
 * items through loadMore. Pull-to-refresh calls refresh, and the isRefreshing stream drives the
 * spinner back, so a swipe's spinner stops only when the view model emits false.
 */
package nu.veldezo.event_core.feature.events_list

import kotlin.reflect.KProperty
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.events.list.EventListAdapter
import app.navigation.lazyNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentEventsListBinding
import com.google.android.material.color.MaterialColors
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class EventsListFragment : Hilt_EventsListFragment(R.layout.fragment_events_list) {

    val binding by viewBinding(FragmentEventsListBinding::bind)
    val viewModel: EventsListViewModel by viewModels()
    val navController by lazyNavController()

    lateinit var eventsAdapter: EventListAdapter

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet handler is reset and then attached on every view creation, so each new view
        // lifecycle starts from a reset handler.
        viewModel.sheetHandler.reset()
        viewModel.sheetHandler.attach(viewLifecycleOwner, navController)

        binding.swipeRefresh.run {
            // The spinner color is the theme's colorPrimary, resolved against the swipe layout
            // itself.
            setColorSchemeColors(MaterialColors.getColor(this, R.attr.colorPrimary))
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        // The last callback lets the list ask the view model for the next items.
        eventsAdapter = EventListAdapter(
            false,
            { viewModel.onEventClicked(it) },
            null,
            { viewModel.loadMore() }
        )

        binding.recycler.adapter = eventsAdapter

        viewModel.events.observe(viewLifecycleOwner) { eventsAdapter.submitList(it) }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(EventsListFragment::binding, EventsListFragment::viewModel)
    }
}
