/*
 * Loops while the scope is active, writing a pair of the participant's stats and the race's state
 * to the view model's statsLiveData, then waiting one second. Cancellation ends the loop at delay
 * or at the next isActive check. Setting a LiveData value needs the main thread, so the scope must
 * run there.
 */
package ranking

import app.race.display.toStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel

/**
 * The live estimate of the user's own participant in a running race, renewed every second until
 * the job is cancelled.
 */
class RankingUpdateJob(
    private val viewModel: RankingViewModel,
    private val participant: Participant,
    private val race: Race,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            viewModel.statsLiveData.value = participant.toStats() to race.state
            delay(1000L)
        }
    }
}
