package app.participants

import app.features.bindFeature
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.global.Feature

/**
 * Shows the follow state of the participant [participant] gives, when the event has the
 * features [requires] (else the button is hidden).
 */
fun EventProfileStateButton.bindFollowingButton(
    requires: Array<Feature>,
    enableUser: Boolean,
    participant: () -> Participant,
) = bindFeature(requires, enableUser) { setProfileState(participant()) }
