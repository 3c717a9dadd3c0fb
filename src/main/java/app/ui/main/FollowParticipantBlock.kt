/*
 * Wraps a participant follow as a suspend block. invoke ignores the scope it is given and asks the
 * main view model to follow the stored participant id; the continuation argument is not kept.
 */
package app.ui.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The follow action of a push notification: follows the participant with [participantId] on the
 * main view model's scope. The continuation slot is the compiled block's, passed as null.
 */
class FollowParticipantBlock(
    private val viewModel: MainViewModel,
    private val participantId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.followParticipant(participantId)
    }
}
