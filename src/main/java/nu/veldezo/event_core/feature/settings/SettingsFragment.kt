/*
 * Shows the settings screen as a RecyclerView whose rows come from SettingsViewModel.items, with
 * button and switch taps handed to SettingsButtonHandler and SettingsSwitchHandler, which both
 * receive this fragment. onViewCreated attaches the navigator, builds a new adapter for each view
 * and starts three observers scoped to viewLifecycleOwner: login state, the item list, and refresh
 * events that redraw every row after a failed save.
 */
package nu.veldezo.event_core.feature.settings

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import androidx.navigation.NavController
import app.util.ArgsLazyProvider
import app.notifications.NotificationChannelManager as NotificationStatus
import nu.veldezo.event_core.databinding.FragmentSettingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import routing.Navigator
import app.settings2.SettingsAdapter
import app.settings2.SettingsButtonHandler
import app.settings2.SettingsSwitchHandler
import app.ui.dispatch.observeEvents
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    /**
     * The block detaches the adapter from the RecyclerView and clears the adapter field together,
     * so no adapter is kept past its binding; onViewCreated creates a fresh one for each view.
     */
    val binding by viewBinding(FragmentSettingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }

    private val settingsViewModel: SettingsViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    val viewModel: SettingsViewModel get() = settingsViewModel
    val analytics get() = settingsViewModel.analytics

    @Inject lateinit var factory: androidx.lifecycle.j0_2
    val emailHelper get() = factory

    @Inject lateinit var navigator: Navigator

    val navController: NavController by ArgsLazyProvider.navController(this)
    @JvmField var adapter: SettingsAdapter? = null

    /**
     * Both launchers are registered in property initializers, during construction, because the
     * Activity Result API requires registration before the fragment is created.
     */
    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocationPermissionCallback(this))
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationPermissionCallback(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The navigator is attached to the view lifecycle before the back button or the loggedIn
        // observer can call pop or push.
        navigator.attach(viewLifecycleOwner, navController)
        settingsViewModel.navigator.reset()

        binding.back.setOnClickListener { navigator.pop() }

        binding.loadingIndicator.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        adapter = SettingsAdapter(SettingsButtonHandler(this), SettingsSwitchHandler(this))
        binding.recycler.adapter = adapter

        // Notification channel state goes to the shared activity view model only when an event is
        // selected, which is also the only case where the view model shows notification rows.
        if (ActiveEventManager.hasSelectedEvent()) mainViewModel.setNotificationSettings(NotificationStatus(requireContext()))

        settingsViewModel.loggedIn.observe(viewLifecycleOwner) {
            navigator.push(NavRoutes.HOME)
        }

        settingsViewModel.items.observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
        }

        // A refresh event rebinds every row without a new list, so a switch whose save failed
        // draws the value still held in items again.
        settingsViewModel.refreshEvents.observeEvents(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
