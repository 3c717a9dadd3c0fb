/*
 * Exposes the role page's state as LiveData derived from two sources. The active event tells
 * whether it has races, and the repository's current profile is turned into a list of
 * registrations. The role the user picks is held separately in selectedRole, which nothing here
 * derives from the profile.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.event2.ActiveEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import repository.ProfileRepository

/**
 * The role page of the profile setup: the role picked, whether the event has a competition to
 * help at, and the roles the user already has in the event.
 */
@HiltViewModel
class ProfileSetupRoleViewModel @Inject constructor(
    profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Starts empty; selectRole and setRole are its only writers here.
     */
    @JvmField
    val selectedRole = MutableLiveData<ProfileRole?>()

    /** Whether the selected event holds races, which volunteers and marshals help at. */
    val primaryCompetition: LiveData<Boolean> =
        ActiveEventManager.currentEventLiveData.map { event -> event?.races?.isNotEmpty() == true }

    /** The user's roles in the event, as the profile states them. */
    val allPublicRegistrations: LiveData<Registrations> =
        profileRepository.currentProfile.map { profile -> Registrations.of(profile) }

    fun selectRole(role: ProfileRole) {
        selectedRole.value = role
    }

    /**
     * Same as selectRole, under a second name.
     */
    fun setRole(role: ProfileRole) = selectRole(role)

    /** The roles of a profile; [isSuccess] is false while there is no profile. */
    class Registrations(val isSuccess: Boolean, val data: List<Registration>) {
        companion object {
            fun of(profile: Profile?): Registrations {
                // A null profile yields an empty list marked unsuccessful, so the page can tell
                // "not loaded" from "no roles".
                if (profile == null) return Registrations(false, emptyList())
                val registrations = mutableListOf<Registration>()
                // A linked participant is an approved registration as participant.
                if (profile.participant != null) registrations += Registration(ProfileRole.PARTICIPANT, true)
                val role = profile.eventSettings?.role
                // Skipping PARTICIPANT here keeps that role from being listed twice when the
                // profile also has a participant. For example, a participant plus role VOLUNTEER
                // gives [PARTICIPANT, VOLUNTEER], both approved.
                if (role != null && role != ProfileRole.PARTICIPANT) registrations += Registration(role, true)
                return Registrations(true, registrations)
            }
        }
    }

    /** One role of the user in the event; a role not yet approved shows dimmed. */
    data class Registration(val role: ProfileRole, val isApproved: Boolean) {
        val isVolunteer: Boolean get() = role == ProfileRole.VOLUNTEER
        val isMarshal: Boolean get() = role == ProfileRole.SUPPORTER
        val isRegistered: Boolean get() = role == ProfileRole.PARTICIPANT
    }
}
