/*
 * Shows an appearance settings screen. Tapping its row opens a dialog that lists every
 * AppAppearance constant by name. The picked constant is sent to the view model as an
 * AppearanceChanged state. The change takes effect only when that state comes back through
 * stateLiveData to this fragment's observer, which applies it app-wide through AppCompatDelegate.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.navigation.lazyNavController as navControllerOf
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment(R.layout.fragment_settings_appearance) {

    val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)
    private val viewModel: SettingsAppearanceViewModel by viewModels()

    val navController by navControllerOf()

    /**
     * Holds the enum constants in declaration order. The dialog lists their names in this same
     * order, so the clicked index `which` maps straight back to a constant; for example, index 1
     * is the second declared constant.
     */
    val appearanceOptions = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.appearance.setIconTint(ActiveEventManager.primaryColor)
        binding.appearance.setOnClickListener {
            // Let the user pick one of the available appearances
            AlertDialog.Builder(requireContext())
                .setItems(appearanceOptions.map { it.name }.toTypedArray()) { _, which ->
                    val appearance = appearanceOptions[which]
                    viewModel.setState(state = SettingsAppearanceViewModel.State.AppearanceChanged(appearance = appearance))
                }
                .show()
        }

        // Because the observer is tied to viewLifecycleOwner, a recreated view registers a new
        // observer. LiveData then redelivers the latest state, so the last AppearanceChanged is
        // applied again.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SettingsAppearanceViewModel.State.AppearanceChanged -> {
                    // Sets the default night mode for the whole process, and AppCompat may
                    // recreate started activities whose mode changes.
                    AppCompatDelegate.setDefaultNightMode(state.appearance.asNightMode())
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties = arrayOf(SettingsAppearanceFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
