/*
 * Lets the user pick a country for the edit-profile flow and save it. A tap on the country field
 * opens a list dialog, and the chosen entry is written into the shared
 * SettingsEditProfileViewModel. The view copies that model's loading state, country text and
 * changed flag onto the loader, the field and the save button. Save calls saveData, and when the
 * saved stream delivers a value the fragment navigates back. The activity-wide profile goes to a
 * ProfileObserver built with this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.countries.CountryData
import countryobservers.ProfileObserver
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.observeValue as observeLiveData
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileCountryFragment : Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    /**
     * Scoped to the editProfile navigation graph. Every fragment in that graph that uses the same
     * call, such as the date-of-birth screen, shares this one instance and its pending edits.
     */
    private val settingsViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Public read access to the same instance as settingsViewModel.
     */
    val viewModel: SettingsEditProfileViewModel get() = settingsViewModel

    val navController by lazyNavController()

    // All countries except the "xx" placeholder entry, sorted
    @JvmField val countries = CountryData.getCountryList().filterNot { it.alpha2Code == "xx" }.sortedBy { it.name }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.saveButton.setOnClickListener { settingsViewModel.saveData() }

        binding.loader.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        binding.country.setIconTint(ActiveEventManager.primaryColor)
        // The dialog items are built from countries in list order, so the tapped index maps
        // straight back: picking the third name stores countries[2]. Nothing is stored if the
        // dialog closes without a pick.
        binding.country.setOnClickListener {
            // Show selection picker for the country
            AlertDialog.Builder(requireContext())
                .setItems(countries.map { it.name }.toTypedArray()) { _, which ->
                    settingsViewModel.country.value = countries[which]
                }
                .show()
        }

        // Observe the state
        settingsViewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state.isLoading
        }

        // Observe the selected country to update the view
        settingsViewModel.countryText.observe(viewLifecycleOwner) { text ->
            binding.country.setText(text)
        }

        // Observe whether the country changed
        settingsViewModel.countryChanged.observe(viewLifecycleOwner) { changed ->
            binding.saveButton.isEnabled = changed
        }

        // Observe the save result
        settingsViewModel.saved.observeLiveData(viewLifecycleOwner) {
            // Runs each time saved delivers a value, so this screen is left after a save result
            // arrives.
            navController.navigateUp()
        }

        // Observe the profile
        mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this))
    }

    /**
     * The single reference is cast to KProperty<Any> because binding is typed to the generated
     * binding class, so the cast is unchecked.
     */
    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsEditProfileCountryFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
