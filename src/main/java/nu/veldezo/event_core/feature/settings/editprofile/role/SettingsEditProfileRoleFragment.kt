/*
 * Lets the user pick one of three roles for their profile and save it. Three RoleToggle views map
 * to PARTICIPANT, FAMILY and VOLUNTEER. Clicks go through selectRole, which writes the choice into
 * the shared edit-profile view model. That model's roleSelection, roleList and saveState streams
 * then decide which toggles show, which one is checked, and whether the loader and save button are
 * active. The activity-level MainViewModel supplies the profile to edit and is reloaded once a
 * save completes, after which the screen navigates up.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.event2.ActiveEventManager
import app.ui.dispatch.observe
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as argsLazy
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.State
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import ui.layout.FragmentSettingsEditProfileRoleBinding

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileRoleFragment :
    Hilt_SettingsEditProfileRoleFragment(R.layout.fragment_settings_edit_profile_role) {

    val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind)

    // Scoped to the editProfile navigation graph's back stack entry
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel: MainViewModel by activityViewModels()
    val navController by argsLazy()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recorded on every view creation, so coming back to this screen from the back stack logs
        // the view again.
        viewModel.analytics.tracker.track(AnalyticsEvent("role_selection_view", AnalyticsParams.Basic()))

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.saveButton.setOnClickListener {
            viewModel.save()
        }

        // Tints the progress spinner with the active event's primary color.
        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        (binding.toggleContainer.firstToggle as RoleToggle).setOnClickListener { selectRole(it as RoleToggle) }
        (binding.toggleContainer.secondToggle as RoleToggle).setOnClickListener { selectRole(it as RoleToggle) }
        (binding.toggleContainer.thirdToggle as RoleToggle).setOnClickListener { selectRole(it as RoleToggle) }

        viewModel.roleSelection.observe(viewLifecycleOwner) { role ->
            when (role) {
                // Only the toggle for the emitted role is set checked here, and selectRole is what
                // clears the other toggles. A role outside these three leaves every toggle as it
                // is.
                Profile.Role.PARTICIPANT -> (binding.toggleContainer.firstToggle as RoleToggle).isChecked = true
                Profile.Role.FAMILY -> (binding.toggleContainer.secondToggle as RoleToggle).isChecked = true
                Profile.Role.VOLUNTEER -> (binding.toggleContainer.thirdToggle as RoleToggle).isChecked = true
                else -> {}
            }
        }

        viewModel.roleState.observe(viewLifecycleOwner) {
            // Any emission enables save, whatever its value; the Loading branch below is what
            // disables it again.
            binding.saveButton.isEnabled = true
        }
        // A toggle is shown only if its role is in the list. For example, roles = [PARTICIPANT,
        // VOLUNTEER] hides the second (FAMILY) toggle.
        observe(viewModel.roleList, viewLifecycleOwner) { roles ->
            binding.toggleContainer.firstToggle.isVisible = Profile.Role.PARTICIPANT in roles
            binding.toggleContainer.secondToggle.isVisible = Profile.Role.FAMILY in roles
            binding.toggleContainer.thirdToggle.isVisible = Profile.Role.VOLUNTEER in roles
        }
        viewModel.saveState.observe(viewLifecycleOwner) { saveState ->
            when (saveState) {
                is State.Completed -> {
                    // Reloads the activity-wide profile before popping back, so the previous
                    // screen sees the saved role.
                    mainViewModel.load(true)
                    findNavController().navigateUp()
                }

                is State.Error -> {
                    // On error the button is re-enabled and the loader hidden, so the user can try
                    // again.
                    binding.saveButton.isEnabled = true
                    binding.loader.isVisible = false
                }

                State.Loading -> {
                    binding.saveButton.isEnabled = false
                    binding.loader.isVisible = true
                }
            }
        }

        // Each profile emission is forwarded, so the edit view model works on the latest profile.
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            viewModel.updateProfile(profile)
        }
    }

    // Unchecks every role toggle in the container, then checks the given one
    private fun selectRole(toggle: RoleToggle) {
        // Every child of the container is cleared, and the safe cast skips children that are not
        // RoleToggle. The given toggle then ends up as the only checked RoleToggle among them.
        for (i in 0..<binding.toggleContainer.root.childCount) {
            (binding.toggleContainer.root.getChildAt(i) as? RoleToggle)?.isChecked = false
        }
        toggle.isChecked = true
        // The chosen role is what save() sends
        viewModel.roleSelection.value = when (toggle) {
            // Matching is by the toggle instance, and any toggle that is not the first or second
            // becomes VOLUNTEER.
            binding.toggleContainer.firstToggle -> Profile.Role.PARTICIPANT
            binding.toggleContainer.secondToggle -> Profile.Role.FAMILY
            else -> Profile.Role.VOLUNTEER
        }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsEditProfileRoleFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
