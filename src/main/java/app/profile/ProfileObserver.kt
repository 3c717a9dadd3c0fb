/*
 * Renders an event profile into the EventProfileFragment's binding whenever the observed value
 * changes. Each non-null value is cast to Profile. The start number, counts, header title and
 * verified badge are filled in, and the role together with the race state picks the header
 * action's text, its icons and its click listener. Follower and divider visibility depends on both
 * the participant role and the LIVE_TRACKING feature flag. Finally the avatar is reloaded. For a
 * race that is running or finished, the fragment's view model loads nearby participants; otherwise
 * that list is emptied.
 */
package app.profile

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.race.display.ProfileStateIcon
import app.dialog.ParticipantRaceClickListener
import app.event2.ActiveEventManager
import app.features.FeatureFlags as FeatureManager
import app.features.bindFeature as updateWithFeatures
import coil.dispose
import coil.load
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.global.Feature

/**
 * Observer for the current profile data, which updates the UI accordingly.
 */
class ProfileObserver<T>(
    val fragment: EventProfileFragment,
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values are ignored. Any other value must be a Profile, or the cast throws.
        if (value == null) return
        val profile = value as Profile

        val binding = fragment.binding

        // A profile without event settings or without a start number shows "-".
        binding.startNumber.text = profile.eventSettings?.startNumber ?: "-"

        binding.following.text = profile.followingCount.toString()
        binding.followers.text = profile.followersCount.toString()

        binding.followingContainer.isVisible =
            FeatureManager.isEnabled(Feature.LIVE_TRACKING)

        // Missing event settings or a missing role count as not a participant, so the start number
        // row is hidden.
        val isParticipant = profile.eventSettings?.role == ProfileRole.PARTICIPANT
        binding.startNumberLayout.isVisible = isParticipant

        // Followers and both dividers appear only for a participant while LIVE_TRACKING is
        // enabled. The following container depends on the flag alone.
        val isLive =
            isParticipant && FeatureManager.isEnabled(Feature.LIVE_TRACKING)

        binding.divider1.isVisible = isLive
        binding.divider2.isVisible = isLive
        binding.followersContainer.isVisible = isLive

        // A participant's title follows the race state, and any state other than DURING or AFTER,
        // including having no race, uses the before title. A follower, or a missing role, falls
        // back to that same before title.
        binding.headerTitle.text = when (profile.eventSettings?.role) {
            ProfileRole.PARTICIPANT -> when (profile.participant?.race?.state) {
                RaceState.DURING ->
                    fragment.getString(R.string.profile_header_title_participant_during)
                RaceState.AFTER ->
                    fragment.getString(R.string.profile_header_title_participant_after)
                else ->
                    fragment.getString(R.string.profile_header_title_participant_before)
            }
            ProfileRole.SUPPORTER ->
                fragment.getString(R.string.profile_header_title_supporter)
            else ->
                fragment.getString(R.string.profile_header_title_participant_before)
        }

        val verifiedDrawable = if (profile.hasVerifiedStartNumber()) {
            ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.ic_check_circle
            )
        } else {
            null
        }
        // The badge goes in the end slot, which respects layout direction. Passing null clears any
        // badge left by an earlier profile.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.startNumber,
            null,
            null,
            verifiedDrawable,
            null
        )

        // The add icon, tinted with the event's secondary colour, is set every time, even in
        // branches that then hide the button.
        binding.connectStartNrButton.setProfileState(
            ProfileStateIcon(
                ActiveEventManager.secondaryColorStateList,
                R.drawable.ic_add
            )
        )

        // With no role, the action views keep whatever visibility and listener an earlier profile
        // left.
        when (profile.eventSettings?.role) {

            ProfileRole.PARTICIPANT -> {

                // The order of checks matters. A missing start number comes first, then a known
                // race; only a start number with no race leads to the update prompt.
                when {
                    profile.eventSettings?.startNumber == null -> {
                        binding.connectStartNrButton.isVisible = true
                        binding.arrow.isVisible = false

                        binding.headerActionTxt.setText(
                            R.string.profile_connect_your_start_number
                        )

                        binding.headerActions.setOnClickListener(
                            ConnectStartNumberClickListener(fragment, 1)
                        )
                    }

                    profile.participant?.race != null -> {
                        binding.connectStartNrButton.isVisible = false
                        binding.arrow.isVisible = true

                        // The non-null assertions hold because the branch condition has just found
                        // the race non-null.
                        binding.headerActionTxt.text =
                            profile.participant!!.race!!.name

                        binding.headerActions.setOnClickListener(
                            ParticipantRaceClickListener(fragment, profile, 3)
                        )
                    }

                    else -> {
                        binding.connectStartNrButton.isVisible = true
                        binding.arrow.isVisible = false

                        binding.headerActionTxt.setText(
                            R.string.profile_update_your_start_number
                        )

                        binding.headerActions.setOnClickListener(
                            UpdateStartNumberClickListener(fragment, 1)
                        )
                    }
                }
            }

            ProfileRole.SUPPORTER -> {

                binding.connectStartNrButton.isVisible = true
                binding.arrow.isVisible = false

                binding.headerActionTxt.setText(
                    R.string.profile_find_participants
                )

                binding.headerActions.setOnClickListener(
                    FindParticipantsClickListener(fragment, 2)
                )
            }

            ProfileRole.FOLLOWER -> {

                binding.connectStartNrButton.isVisible = false
                binding.arrow.isVisible = true

                binding.headerActionTxt.setText(
                    R.string.profile_explore
                )

                binding.headerActions.setOnClickListener(
                    ExploreClickListener(fragment, 1)
                )
            }

            else -> Unit
        }

        binding.headerActions.updateWithFeatures(
            arrayOf(Feature.LIVE_TRACKING),
            true,
            ProfileActionFeatureCallback(profile)
        )

        // Cancelling the pending load and clearing the image keeps an older request or the
        // previous avatar from showing. The placeholder below is visible exactly when the profile
        // has no avatar URL.
        binding.avatar.dispose()

        binding.avatar.setImageDrawable(null)

        val avatarUrl = profile.avatarUrl
        if (avatarUrl != null) {
            binding.avatar.load(avatarUrl)
        }

        binding.avatarPlaceholder.isVisible =
            profile.avatarUrl == null

        binding.swipeRefresh.setOnRefreshListener(
            ShareResultAction(fragment, profile)
        )

        binding.shareResult.updateWithFeatures(
            arrayOf(Feature.LIVE_TRACKING),
            true,
            ShareResultFeatureCallback(profile)
        )

        // During or after a race, nearby participants are loaded in the view model's scope. In any
        // other state, including having no race, the list is set empty so entries from an earlier
        // profile disappear.
        when (profile.participant?.race?.state) {
            RaceState.DURING,
            RaceState.AFTER -> {
                val vm = fragment.viewModel
                vm.viewModelScope.launch {
                    vm.loadNearbyParticipants()
                }
            }
            else -> {
                fragment.viewModel.nearbyParticipants.value = emptyList()
            }
        }
    }
}
