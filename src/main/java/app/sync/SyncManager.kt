/*
 * Refreshes the profile when none is loaded or when forced, then always refreshes the followed
 * participants, in that order.
 */
package app.sync

import javax.inject.Inject
import repository.ParticipantsRepository
import repository.ProfileRepository

/**
 * Brings the local copies of the profile and the followed participants up to date with the server.
 */
class SyncManager @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
) {
    /** With [force], also when a profile is already known (e.g. after logging out). */
    suspend fun sync(force: Boolean) {
        // Reads the profile LiveData's current value; null means none is loaded yet, so a fetch
        // happens even without force.
        if (force || profileRepository.getProfileLiveData().value == null) profileRepository.fetchProfile()
        // Runs after the profile fetch has returned, whatever it yielded.
        participantsRepository.refreshFollowed()
    }
}
