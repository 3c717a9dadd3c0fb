/*
 * Drives the events overview: a collapsing header whose two shapes move with the app bar, a search
 * entry, and a refreshable list whose taps go to EventsOverviewViewModel. The fragment listens to
 * its own app bar offset. The shape views and adapter it keeps in nullable fields are released in
 * the binding's teardown block, along with that listener. Refresh comes from a swipe and from
 * every currentEvent emission of the activity-scoped MainViewModel, and the isRefreshing stream
 * sets the spinner back.
 */
package nu.veldezo.event_core.feature.events_overview

import kotlin.reflect.KProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import app.config.ConfigBridge
import app.events.overview.EventsOverviewAdapter
import app.events.overview.EventsHeaderTransition
import javax.inject.Inject
import kotlin.math.abs
import app.navigation.lazyNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentEventsOverviewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import com.google.android.material.color.MaterialColors
import util.doOnApplyWindowInsets
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class EventsOverviewFragment : Hilt_EventsOverviewFragment(R.layout.fragment_events_overview), AppBarLayout.OnOffsetChangedListener {

    /**
     * Undoes what onViewCreated sets up: the offset listener, the cached shape views and the
     * adapter.
     */
    val binding by viewBinding(FragmentEventsOverviewBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@EventsOverviewFragment)
        leftShapeView = null
        rightShapeView = null
        recycler.adapter = null
        overviewAdapter = null
    }

    val viewModel: EventsOverviewViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController()

    @Inject
    lateinit var configBridge: ConfigBridge

    var overviewAdapter: EventsOverviewAdapter? = null
    var leftShapeView: View? = null
    var rightShapeView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, the reset and the result listener run once per fragment instance, not
        // again when the view is rebuilt.
        viewModel.sheetHandler.reset()
        // A country picked in the country list opens the events map on that country.
        setFragmentResultListener(CountryListFragment.requestKey) { _, result ->
            result.getString(CountryListFragment.argKey)?.let { viewModel.onEventClicked(EventFilterPreset.COUNTRY(it)) }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Only enable swipe-to-refresh if the app bar is expanded
        binding.swipeRefreshEvents.isEnabled = verticalOffset >= 0

        // Apply a parallax animation to the background of the app bar
        val verticalOffsetPercentage = abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
        // The right shape stays still until the bar is 40% collapsed. With a totalScrollRange of
        // 200 and an offset of -100, the fraction is 0.5, so the left shape shifts left by half
        // its width and the right shape shifts right by 0.5 - 0.4 = 0.1 of its width.
        val horizontalOffsetPercentage = (verticalOffsetPercentage - 0.4f).coerceAtLeast(0f)

        leftShapeView?.let { it.translationX = verticalOffsetPercentage * it.measuredWidth * -1 }
        rightShapeView?.let { it.translationX = horizontalOffsetPercentage * it.measuredWidth }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.sheetHandler.attach(viewLifecycleOwner, navController)
        // Either lookup yields null if the header has no view with that tag, and onOffsetChanged
        // then leaves that side alone.
        leftShapeView = binding.header.findViewWithTag("shapeLeft")
        rightShapeView = binding.header.findViewWithTag("shapeRight")
        // The header's shapes move in; its map and "more" buttons get their clicks.
        EventsHeaderTransition(this)(binding.header, 0, 0)

        binding.swipeRefreshEvents.run {
            setColorSchemeColors(MaterialColors.getColor(this, R.attr.colorPrimary))
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        binding.appBarLayout.addOnOffsetChangedListener(this)

        binding.searchBarInput.setOnClickListener {
            navController.navigate(EventsOverviewFragmentDirections.actionSearch())
        }

        binding.recycler.adapter = EventsOverviewAdapter(
            configBridge.isMultiSport,
            configBridge.sports,
            { viewModel.onEventClicked(it) },
            { viewModel.onCountryClicked() },
            { viewModel.onShowAllClicked(it) }
        ).also {
            // Kept in a field so the events observer can reach it and the teardown block can drop
            // it.
            overviewAdapter = it
        }

        // Pads the header by the top system inset so its content stays below the status bar.
        binding.header.doOnApplyWindowInsets { insets ->
            binding.header.updatePadding(top = insets.systemWindowInsetTop)
        }

        // LiveData replays its current value on observe, so this refresh can already run when the
        // view is created.
        mainViewModel.currentEvent.observe(viewLifecycleOwner) { viewModel.refresh() }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { binding.swipeRefreshEvents.isRefreshing = it }
        viewModel.events.observe(viewLifecycleOwner) { overviewAdapter?.submitList(it) }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(EventsOverviewFragment::binding, EventsOverviewFragment::viewModel)
    }
}
