/*
 * Drives the finish dialog from a single id. selectedRaceId feeds a switchMap to the repository's
 * participant LiveData, which is mapped into ParticipantState for display. The screen has to set
 * selectedRaceId; until then the -1 default is the id looked up. The button handlers read the
 * current participant, pop the dialog and then navigate, so the next screen replaces the dialog.
 */
package nu.veldezo.event_core.feature.race_finish

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.AppContext
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import app.base.BaseViewModel
import app.event.ParticipantDetailBottomSheetAction
import app.event2.ActiveEventManager
import app.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import routing.Navigator

/**
 * The finish celebration of the user's own participant: its race and time, confetti, and the ways
 * on (analyse the result, share it, close).
 */
@HiltViewModel
class IxlaViaViewModel @Inject constructor(
    participantsRepository: ParticipantsRepository,
    val navigator: Navigator,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    /** The participant who finished (the arguments' id), -1 when the arguments name none. */
    val selectedRaceId = MutableLiveData(-1L)

    val tracker = Tracker(ScreenAnalytics.Tracker(analyticsHelper))

    /** The participant who finished, as the API and pushes give it. */
    val participant: LiveData<Participant?> = selectedRaceId.switchMap { participantsRepository.getParticipant(it) }

    /**
     * A null participant still yields a state, with an empty name and time and a description built
     * around an empty name.
     */
    val participantState: LiveData<ParticipantState> = participant.map { participant ->
        val raceName = participant?.race?.name.orEmpty()
        ParticipantState(
            raceName = raceName,
            finishTime = participant?.formattedTime().orEmpty(),
            description = AppContext.context.getString(R.string.race_finish_description, raceName),
        )
    }

    /** Asks the screen to start the confetti once its container is laid out. */
    val confettiEvent = SingleLiveEvent<Unit>()

    fun startConfetti() {
        confettiEvent.value = Unit
    }

    fun clickClose() {
        navigator.pop()
    }

    /** Closes the dialog and opens the participant's result. */
    fun clickAnalyze() {
        // The participant is read before the pop. When it is null the dialog only closes and
        // nothing is opened.
        val participant = participant.value
        navigator.pop()
        if (participant != null) {
            navigator.navigate(ParticipantDetailBottomSheetAction(participant.id))
        }
    }

    /** Closes the dialog and opens the event's way of sharing a result (result card or selfie). */
    fun clickShare() {
        // Same order as clickAnalyze: read, pop, then navigate only when a participant is loaded.
        val participant = participant.value
        navigator.pop()
        if (participant != null) {
            navigator.navigate(ActiveEventManager.dynamicOverlayData.getNavDirections(participant))
        }
    }

    /** What the dialog shows of the finish. */
    data class ParticipantState(
        val raceName: String,
        val finishTime: String,
        val description: String,
    )

    /** Reports that the finish dialog was shown. */
    class Tracker(private val tracker: ScreenAnalytics.Tracker) {
        /**
         * The event is sent with basic parameters only, without the participant id.
         */
        fun trackAnalyticsEvent() {
            tracker.track(AnalyticsEvent("race_finish_view", AnalyticsParams.Basic()))
        }
    }
}
