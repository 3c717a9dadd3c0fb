/*
 * Renders a global profile into the GlobalProfileFragment's binding each time the observed value
 * changes. It fills in the follower counts and a header title that includes the profile name, then
 * reloads the avatar or shows a placeholder instead.
 */
package app.profile

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import coil.dispose
import coil.load
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment

class GlobalProfileObserver<T>(
    val fragment: GlobalProfileFragment,
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values are ignored. Any other value must be a Profile, or the cast throws.
        if (value == null) return
        val profile = value as Profile

        val binding = fragment.binding

        binding.following.text = profile.followingCount.toString()

        binding.followers.text = profile.followersCount.toString()

        binding.headerTitle.text =
            fragment.getString(R.string.profile_header_title_global, profile.name)

        // Cancelling any pending load and clearing the image keeps a slower earlier request, or
        // the previous avatar, from appearing for this profile.
        binding.avatar.dispose()

        binding.avatar.setImageDrawable(null)

        val avatarUrl = profile.avatarUrl
        if (avatarUrl != null) {
            binding.avatar.load(avatarUrl)
        }

        binding.avatarPlaceholder.isVisible =
            profile.avatarUrl == null
    }
}
