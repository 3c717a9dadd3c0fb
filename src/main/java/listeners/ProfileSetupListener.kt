/*
 * Gets the profile once the setup wizard finishes; a fun interface.
 */
package listeners

import nu.veldezo.event_core.data.model.Profile

/**
 * Told when the profile setup wizard has saved a finished profile.
 */
fun interface ProfileSetupListener {
    fun onProfileSetupFinished(profile: Profile)
}
