/*
 * Binds the follow toggle on a participant detail sheet. The label and checked state come from the
 * participant's follow status when binding runs, and each click asks the sheet's view model to
 * follow or unfollow.
 */
package participant.detail

import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.components.FilledToggle
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class FollowToggleBinder(
    private val participant: Participant,
    private val fragment: ParticipantDetailBottomSheetFragment
) : (FilledToggle) -> Unit {

    override fun invoke(toggle: FilledToggle) {
        val subscribed = participant.isFollowing

        toggle.isChecked = !subscribed
        toggle.setText(fragment.getString(if (subscribed) R.string.general_unfollow else R.string.general_follow))
        toggle.setOnClickListener {
            // Reads isFollowing again when the toggle is clicked instead of reusing the value read
            // during binding.
            if (participant.isFollowing) {
                fragment.viewModel.unfollowParticipant(participant)
            } else {
                fragment.viewModel.followParticipant(participant)
            }
        }
    }
}
