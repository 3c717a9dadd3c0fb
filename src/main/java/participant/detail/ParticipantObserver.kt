/*
 * Keeps the participant detail sheet in step with one participant. On each non-null update it
 * picks the child screen for the race state, then refreshes the header, follow controls, image and
 * share button through the sheet's binding. Whichever before, during or after fragment is created
 * gets the sheet's own navigation args as its arguments. Null updates are ignored and leave the
 * sheet as it was.
 */
package participant.detail

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.features.bindFeature as applyForFeature
import coil.load
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature

class ParticipantObserver(
    private val fragment: ParticipantDetailBottomSheetFragment
) : Observer<Participant?> {

    override fun onChanged(participant: Participant?) {
        if (participant == null) return

        // A participant that is not visible pops the sheet off the back stack, but the rest of
        // this update still runs.
        if (!participant.isVisible()) {
            fragment.navController.popBackStack()
        }

        val raceState = participant.status.raceState

        // With no child in the content container yet, a plain Fragment stands in, so the class
        // check below differs and the first update commits a screen.
        val currentFragment = fragment.binding.content.getFragment<Fragment>() ?: Fragment()
        val embeddedFragment = when (raceState) {
            RaceState.BEFORE -> ParticipantDetailBeforeFragment()
                .apply { arguments = fragment.args.toBundle() }
            RaceState.DURING -> ParticipantDetailDuringFragment()
                .apply { arguments = fragment.args.toBundle() }
            RaceState.AFTER -> ParticipantDetailAfterFragment()
                .apply { arguments = fragment.args.toBundle() }
        }

        // Only swap the embedded fragment when the race state needs a different screen
        if (embeddedFragment::class != currentFragment::class) {
            fragment.childFragmentManager.commit {
                // Enter, exit, pop-enter and pop-exit animations, in the order setCustomAnimations
                // takes them.
                setCustomAnimations(
                    R.animator.nav_default_enter_anim,
                    R.animator.nav_default_exit_anim,
                    R.animator.nav_default_pop_enter_anim,
                    R.animator.nav_default_pop_exit_anim
                )
                replace(R.id.content, embeddedFragment)
            }
        }

        fragment.binding.initials.text = participant.initials()
        fragment.binding.name.text = participant.fullName()

        // Both follow controls go through applyForFeature with LIVE_TRACKING and true; the button
        // gets its state from setProfileState and the toggle from FollowToggleBinder.
        fragment.binding.followButton.applyForFeature(
            arrayOf(Feature.LIVE_TRACKING),
            true
        ) { setProfileState(participant) }

        val imageUrl = participant.profile?.imageUrl
        // Initials are hidden once an image URL exists; when it is null, their visibility is left
        // as it was.
        if (imageUrl != null) {
            fragment.binding.image.load(imageUrl)
            fragment.binding.initials.isVisible = false
        }

        fragment.binding.followToggle.applyForFeature(
            arrayOf(Feature.LIVE_TRACKING),
            true,
            FollowToggleBinder(participant = participant, fragment = fragment)
        )

        fragment.binding.shortName.text = participant.shortName
        // Share shows unless isPrivate is exactly true, so a missing profile or a null isPrivate
        // keeps it visible.
        fragment.binding.shareButton.isVisible = participant.profile?.isPrivate != true
    }
}
