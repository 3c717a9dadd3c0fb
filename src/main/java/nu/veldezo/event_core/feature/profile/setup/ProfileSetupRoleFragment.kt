/*
 * Shows the role step of profile setup, where the user picks participant, marshal or volunteer
 * through three RoleToggle views. A click checks that toggle on screen through selectRole, which
 * first unchecks the other toggles, and then passes the matching ProfileRole to the view model.
 * Observers dim or disable the marshal and volunteer toggles when there is no primary competition,
 * and preselect roles from the user's public registrations. The next button finishes setup through
 * the graph-scoped ProfileSetupViewModel shared with the other pages.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileSetupRoleBinding
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import app.profile.setup.RoleObserver
import androidx.lifecycle.map
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class ProfileSetupRoleFragment : Hilt_ProfileSetupRoleFragment(R.layout.fragment_profile_setup_role) {

    val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)

    val viewModel: ProfileSetupRoleViewModel by viewModels()
    @JvmField val setupViewModel = hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    private val pageNumber by lazy {
        arguments?.getInt("extra_page_number") ?: -1
    }
    /**
     * Unlike pageNumber, this is a Lazy object rather than a delegated property, so it must be
     * read as isLastPage.value.
     */
    val isLastPage = lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = "%d. %s".format(pageNumber, getString(R.string.profile_setup_role_title))

        with(binding.toggleContainer) {
            participant.setOnClickListener { selectRole(it as RoleToggle); viewModel.selectRole(ProfileRole.PARTICIPANT) }
            // The marshal toggle stands for ProfileRole.SUPPORTER.
            marshal.setOnClickListener { selectRole(it as RoleToggle); viewModel.selectRole(ProfileRole.SUPPORTER) }
            volunteer.setOnClickListener { selectRole(it as RoleToggle); viewModel.selectRole(ProfileRole.VOLUNTEER) }
        }
        binding.nextButton.setOnClickListener {
            setupViewModel.value.finishSetup(true)
        }

        // The chosen role updates the toggles and the button, and is kept for the setup.
        viewModel.selectedRole.observe(viewLifecycleOwner, RoleObserver(this))
        // The button is enabled once a role is chosen.
        viewModel.selectedRole.map { it != null }.observe(viewLifecycleOwner, app.article.ui.FragmentObserver(this, 18))

        // Only volunteer and marshal depend on a primary competition; participant stays enabled
        // either way.
        viewModel.primaryCompetition.observe(viewLifecycleOwner) { hasCompetition ->
            val alpha = if (hasCompetition) 1f else 0.3f

            with(binding.toggleContainer) {
                volunteer.isEnabled = hasCompetition
                volunteer.alpha = alpha

                marshal.isEnabled = hasCompetition
                marshal.alpha = alpha
            }
        }
        // A failed result leaves the toggles untouched. Preselection here only checks toggles on
        // screen and does not call viewModel.selectRole. Because selectRole clears the others, a
        // user with both a volunteer and a marshal registration ends with marshal checked. An
        // unapproved registration still selects its toggle but dims it to 0.3. These alpha values
        // overwrite those set by the primaryCompetition observer, so whichever emission comes last
        // wins.
        viewModel.allPublicRegistrations.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                with(binding.toggleContainer) {
                    val volunteerRegistration =
                        it.data.firstOrNull { registration -> registration.isVolunteer }
                    if (volunteerRegistration != null) {
                        volunteer.alpha = if (volunteerRegistration.isApproved) 1f else 0.3f
                        selectRole(volunteer)
                    }

                    val marshalRegistration =
                        it.data.firstOrNull { registration -> registration.isMarshal }
                    if (marshalRegistration != null) {
                        marshal.alpha = if (marshalRegistration.isApproved) 1f else 0.3f
                        selectRole(marshal)
                    }

                    // An empty registration list leaves participant dimmed at 0.3.
                    participant.alpha = if (it.data.any { registration -> registration.isRegistered })
                        1f else 0.3f
                }
            }
        }
    }

    /**
     * Reset all toggles and select the given one
     */
    fun selectRole(toggle: RoleToggle) {
        // Only direct children of the container root that are RoleToggle views are cleared.
        with(binding.toggleContainer.root) {
            children.forEach {
                if (it is RoleToggle) it.isChecked = false
            }
        }

        toggle.isChecked = true
    }

    /** The name some callers give the companion's type. */
    open class ProfileSetupRoleCompanion {
        /** Selects [toggle] on [fragment]'s role page. */
        fun selectRole(fragment: ProfileSetupRoleFragment, toggle: RoleToggle) = fragment.selectRole(toggle)
    }

    /**
     * Lets callers write ProfileSetupRoleFragment.selectRole(fragment, toggle) through the
     * companion.
     */
    companion object : ProfileSetupRoleCompanion()
}
