/*
 * Shows the current gender in the edit-profile flow and opens a picker dialog to change it.
 * Tapping the field navigates to the dialog with every Gender constant except the last. The
 * displayed text comes only from what the shared view model reports through genderState. That
 * model is scoped to the editProfile navigation graph. Profile updates from the activity-wide
 * MainViewModel are forwarded into it together with the same filtered gender list.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.theme.ThemeColors
import app.ui.dispatch.observeValue as observeState
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as argsLazy
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import ui.layout.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.LoadingState

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileGenderFragment : Hilt_SettingsEditProfileGenderFragment(R.layout.fragment_settings_edit_profile_gender) {

    val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)

    val navArgs by argsLazy()
    @JvmField val navigationController: Lazy<androidx.navigation.NavController> = argsLazy()
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val mainViewModel: MainViewModel by activityViewModels()

    // Every gender except the last entry
    @JvmField val genders = Gender.values().dropLast(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        // Here save only navigates up and does not call viewModel.save().
        binding.saveButton.setOnClickListener { findNavController().navigateUp() }

        // Styling
        binding.loader.indeterminateTintList = ThemeColors.primaryColorStateList
        binding.gender.setIconTint(ThemeColors.primaryOrTextSecondaryColor)

        binding.gender.setOnClickListener {
            it.findNavController().navigate(
                SettingsEditProfileGenderFragmentDirections.actionSettingsEditProfileGenderToSettingsEditProfileGenderDialog(genders = genders.toTypedArray())
            )
        }

        // Navigation
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // Content
        viewModel.genderState.observe(viewLifecycleOwner) {
            // genderState is a pair. A non-null first element wins, and its string resource is
            // shown. Otherwise the second element's text is shown, or the PREFER_NOT_TO_SAY label
            // if that is null too. For example, (null, null) shows the PREFER_NOT_TO_SAY label.
            if (it.first != null) {
                binding.gender.setText(it.first!!.genderRes)
            } else {
                binding.gender.setText(it.second ?: getString(Gender.PREFER_NOT_TO_SAY.genderRes))
            }
        }

        viewModel.genderLoading.observe(viewLifecycleOwner) {
            // The loader is also set by the loadingState observer below, so whichever observer
            // fires last decides its visibility. The field stays disabled while loading.
            binding.loader.isVisible = it
            binding.gender.editText.isEnabled = !it
        }

        viewModel.loadingState.observeState(viewLifecycleOwner) {
            binding.loader.isVisible = it == LoadingState.LOADING
            binding.saveButton.isVisible = it != LoadingState.LOADING
            // The loader shows only in LOADING, and the button is hidden then. The button is
            // enabled only in STANDBY and is visible but passed enabled false in any other state.
            binding.saveButton.enableButton(loading = it == LoadingState.LOADING, enabled = it == LoadingState.STANDBY)
        }

        mainViewModel.profileLiveData.observe(viewLifecycleOwner) {
            // The view model receives the same filtered list that the dialog is given.
            viewModel.onProfileUpdate(it, genders = genders) {}
        }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsEditProfileGenderFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
