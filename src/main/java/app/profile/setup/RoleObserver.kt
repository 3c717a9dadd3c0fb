/*
 * Reacts to each change of the selected profile role by highlighting the matching toggle, setting
 * the continue button's text and storing the role in the setup view model.
 */
package app.profile.setup

import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

class RoleObserver<T>(
    val roleFragment: ProfileSetupRoleFragment,
) : Observer<T> {
    /**
     * Apply the UI updates to match the current role
     */
    override fun onChanged(value: T) {
        // Null values are ignored. Any other value must be a ProfileRole, or the cast fails.
        if (value == null) return

        // Participants get Finish only when isLastPage is true and Next otherwise, while
        // supporters and volunteers always get Finish. Any other role leaves the views as they are
        // but is still stored below.
        when (val role = value as ProfileRole) {
            ProfileRole.PARTICIPANT -> {
                ProfileSetupRoleFragment.selectRole(roleFragment, roleFragment.binding.toggleContainer.participantToggle)

                // Show the finish button if this is the last page
                roleFragment.binding.continueButton.setText(
                    when {
                        roleFragment.isLastPage.value -> R.string.general_finish
                        else -> R.string.general_next
                    }
                )
            }

            ProfileRole.SUPPORTER -> {
                ProfileSetupRoleFragment.selectRole(roleFragment, roleFragment.binding.toggleContainer.supporterToggle)

                // Show the finish button
                roleFragment.binding.continueButton.setText(R.string.general_finish)
            }

            ProfileRole.VOLUNTEER -> {
                ProfileSetupRoleFragment.selectRole(roleFragment, roleFragment.binding.toggleContainer.volunteerToggle)

                // Show the finish button
                roleFragment.binding.continueButton.setText(R.string.general_finish)
            }

            else -> {}
        }

        // Update the selected role
        roleFragment.setupViewModel.value.selectedRole = value as ProfileRole
    }
}
