/*
 * Shows the feature list screen: the view model's features LiveData goes to a FeatureAdapter in
 * the recycler, and the back button pops the navigation stack. FeatureClickAction switches a
 * feature flag through FeatureFlags when invoked.
 */
package nu.veldezo.event_core.feature.settings.feature

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import app.settings.features.FeatureAdapter
import app.features.FeatureFlags
import nu.veldezo.event_core.global.Feature
import ui.layout.FragmentSettingsFeaturesBinding
import app.navigation.lazyNavController as nav
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsFeaturesFragment : Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {

    private val binding: FragmentSettingsFeaturesBinding by viewBinding(FragmentSettingsFeaturesBinding::bind)
    private val viewModel: SettingsFeaturesViewModel by viewModels()
    private val navigator: NavController by nav()
    @JvmField val navController: Lazy<NavController> = nav()
    @JvmField val adapter = FeatureAdapter()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.popBackStack() }
        binding.recycler.adapter = adapter
        // Observing with viewLifecycleOwner stops list updates once the view is destroyed, so
        // submitList never reaches a recycler left over from an earlier view.
        viewModel.features.observe(viewLifecycleOwner, adapter::submitList)
    }

    /** A tap on a feature switches it on or off for this run of the app. */
    object FeatureClickAction : (Feature) -> Unit {
        override fun invoke(feature: Feature) = FeatureFlags.toggle(feature)
    }
}
