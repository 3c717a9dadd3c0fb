/*
 * Shows the distance-unit settings screen. The back button hands control to the navigator. The
 * view model's list of unit items is pushed into a recycler adapter whenever it changes.
 */
package nu.veldezo.event_core.feature.settings.units

import settings.units.SettingsUnitsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.viewModels
import app.ui.dispatch.viewBinding
import events.tracx.cyclehartstichting.R
import fragmentext.navigator
import app.navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsUnitsBinding

@AndroidEntryPoint(Fragment::class)
class SettingsUnitsFragment : Hilt_SettingsUnitsFragment(R.layout.fragment_settings_units) {
    private val binding by viewBinding(FragmentSettingsUnitsBinding::bind)
    private val viewModel by viewModels<SettingsUnitsViewModel>()
    private val navigator by navigator()
    @JvmField val navController: Lazy<androidx.navigation.NavController> = lazyNavController()

    /**
     * The adapter is created once per fragment instance and attached again to each new recycler in
     * onViewCreated.
     */
    @JvmField val adapter = SettingsUnitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.goBack() }

        binding.recycler.adapter = adapter
        // Observing with viewLifecycleOwner stops list updates once the view is destroyed.
        viewModel.units.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
