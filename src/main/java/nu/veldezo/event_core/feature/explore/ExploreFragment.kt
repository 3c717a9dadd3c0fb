/*
 * Builds the explore home screen from four lists: headers, races, shortcuts and featured items.
 * Each list is fed by a LiveData on the fragment's view model into its own adapter. Taps in these
 * lists and on the toolbar buttons are forwarded to the view model, which is also asked to refresh
 * every time the view is created. The fragment listens to its app bar's offset so that
 * pull-to-refresh is enabled only while the bar is fully expanded. The binding's destroy callback
 * undoes the listeners and adapters that onViewCreated sets up.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.explore.AppBarOutlineProvider as ExploreOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import app.explore.ExploreHeaderAdapter
import app.program.ProgramRaceAdapter
import app.timeline.ShortcutInfoAdapter
import app.features.bindFeatureVisibility
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.notifications.Notifications
import nu.veldezo.event_core.theme.ThemeColors
import app.navigation.lazyNavController as hostNavigationController
import nu.veldezo.event_core.util.imageLoader
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class ExploreFragment :
    Hilt_ExploreFragment(R.layout.fragment_explore),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Removes the fragment as offset listener, detaches all four adapters and clears the refresh
     * listener. This mirrors what onViewCreated attached.
     */
    val binding by viewBinding(FragmentExploreBinding::bind) {
        it.appBarLayout.removeOnOffsetChangedListener(this@ExploreFragment)
        it.widgetRecycler.adapter = null
        it.raceRecycler.adapter = null
        it.headerRecycler.adapter = null
        it.featuredRecycler.adapter = null
        it.swipeRefresh.setOnRefreshListener(null)
    }

    val viewModel by viewModels<ExploreViewModel>()

    val navController by hostNavigationController()

    /**
     * All four adapters are recreated in every onViewCreated; being lateinit, reading one before
     * the first view creation throws.
     */
    lateinit var headerAdapter: ExploreHeaderAdapter
    lateinit var raceAdapter: ProgramRaceAdapter
    lateinit var shortcutAdapter: ShortcutInfoAdapter
    lateinit var featuredAdapter: FeaturedAdapter

    @JvmField var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.navigator.attach(viewLifecycleOwner, navController)
        // Runs on every view creation, not just the first.
        viewModel.dataRefresher.refresh()
        headerAdapter = ExploreHeaderAdapter(clickListener = { viewModel.onHeaderClick(it) })
        // Passed the view's lifecycle scope, so any work the adapter launches in it is cancelled
        // when the view is destroyed.
        raceAdapter = ProgramRaceAdapter(viewLifecycleOwner.lifecycleScope, onRaceClick = { viewModel.onRaceClick(it) })
        shortcutAdapter = ShortcutInfoAdapter(onShortcutClick = { viewModel.onShortcutClick(it) })
        featuredAdapter = FeaturedAdapter(onClick = { viewModel.onFeaturedClick(it) })
        // Keeps the container's layout transition from animating parent layouts when its children
        // change.
        binding.notificationContainer.layoutTransition.setAnimateParentHierarchy(false)
        val appBarLayout = binding.appBarLayout
        // The favorites button is only offered when live tracking is available
        bindFeatureVisibility(binding.favoritesButton, arrayOf(Feature.LIVE_TRACKING), true) {
            it.setOnClickListener { viewModel.onFavoritesClick() }
        }
        binding.notificationsButton.setOnClickListener { viewModel.onNotificationsClick() }
        binding.unreadIndicator.imageTintList = ThemeColors.primaryTint()
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // This registration is paired with the removal in the binding's destroy callback.
        appBarLayout.addOnOffsetChangedListener(this)
        appBarLayout.setClipToOutline(true)
        // Together with clipping to the outline, this provider decides the shape the app bar is
        // drawn in.
        appBarLayout.outlineProvider = ExploreOutlineProvider(appBarLayout)
        binding.headerRecycler.adapter = headerAdapter
        binding.raceRecycler.adapter = raceAdapter
        binding.widgetRecycler.adapter = shortcutAdapter
        binding.featuredRecycler.adapter = featuredAdapter
        Notifications.hasUnread.observe(viewLifecycleOwner) { binding.unreadIndicator.isVisible = it }
        viewModel.events.observe(viewLifecycleOwner) { }
        viewModel.shortcuts.observe(viewLifecycleOwner) { shortcutAdapter.submitList(it) }
        viewModel.featured.observe(viewLifecycleOwner) { featuredAdapter.submitList(it) }
        viewModel.races.observe(viewLifecycleOwner) { raceAdapter.submitList(it) }
        viewModel.headers.observe(viewLifecycleOwner) { headerAdapter.submitList(it) }
        viewModel.socials.observe(viewLifecycleOwner) { }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of 0 means the app bar is fully expanded. Any other offset, for example -40
        // while partly collapsed, disables swipe refresh so a downward drag does not start a
        // refresh.
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }
}
