/*
 * Wires the global profile's views to the ProfileViewModel owned by the parent fragment and to the
 * activity's MainViewModel. Clicks and refreshes go through dispatcher objects bound to this
 * fragment. Observers do the same for the profile, the refresh state and the saved events. Tapping
 * a saved event opens its details directly. onViewCreated sets all of this up against
 * viewLifecycleOwner.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.DispatchingCallback
import app.clicks.ClickDispatcher
import app.coroutines.navigateSafe
import app.event.ActionGlobalEventDetailBottomSheetFragment
import app.events.list.EventListAdapter
import app.navigation.lazyNavController
import app.observers.ShortcutDetailActionListener
import app.profile.GlobalProfileObserver
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlin.reflect.KProperty
import nu.veldezo.event_core.feature.main.MainViewModel
import ui.layout.FragmentProfileGlobalBinding

/**
 * The profile of the signed-in user while no event is selected: name, avatar, follow counts and
 * the saved events. It sits in [ProfileFragment] and shares its [ProfileViewModel].
 */
@AndroidEntryPoint(Fragment::class)
class GlobalProfileFragment : Hilt_GlobalProfileFragment(R.layout.fragment_profile_global) {

    val binding by viewBinding(FragmentProfileGlobalBinding::bind)

    /**
     * Scoped to the parent, so it is the same instance ProfileFragment observes for clicks.
     */
    val viewModel by viewModels<ProfileViewModel>({ requireParentFragment() })

    /**
     * Scoped to the activity, so this is the same instance the activity's other screens see.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Resolved lazily through value when first needed, not when the fragment is built.
     */
    @JvmField
    val navController = lazyNavController()

    /**
     * Favourite markers are hidden and loading further pages does nothing; a tap opens the event's
     * detail sheet.
     */
    @JvmField
    val adapter = EventListAdapter(
        showFavorite = false,
        onItemClick = { event -> navController.value.navigateSafe(ActionGlobalEventDetailBottomSheetFragment(event.id)) },
        onItemSecondaryClick = null,
        onLoadNext = { },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            swipeRefresh.setOnRefreshListener(DispatchingCallback(this@GlobalProfileFragment, 5))
            settingsButton.setOnClickListener(ClickDispatcher(this@GlobalProfileFragment, 8))
            logoutButton.setOnClickListener(ShortcutDetailActionListener(this@GlobalProfileFragment, 6))
            avatarCard.setOnClickListener(app.eventdetail.FragmentClickListener(this@GlobalProfileFragment, 8))
            eventsEmpty.findEventsButton.setOnClickListener(app.clicks2.ClickDispatcher(this@GlobalProfileFragment, 12))

            eventsRecycler.layoutManager = LinearLayoutManager(requireContext())
            eventsRecycler.adapter = adapter
        }

        viewModel.profile.observe(viewLifecycleOwner, GlobalProfileObserver(this))
        viewModel.refreshing.observe(viewLifecycleOwner, app.eventdetail.FragmentStateObserver(this, 9))
        viewModel.events.observe(viewLifecycleOwner, ScreenObserver(this, 10))
        // Another event chosen: the profile is loaded again.
        mainViewModel.eventLiveData.observe(viewLifecycleOwner, app.article.ui.FragmentObserver(this, 15))
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(GlobalProfileFragment::binding)

        @JvmField
        val delegatedProperties: Array<@JvmSuppressWildcards KProperty<Any>> = bindingProperties
    }
}
