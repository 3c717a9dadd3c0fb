/*
 * Wraps a single call to verify, with a fixed code, as a suspend block over a coroutine scope, so
 * that code launching such blocks can start the check.
 */
package app.pincode

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel

/** [FollowPinCodeViewModel.verify] of a complete code, as a coroutine block for the Java observers. */
class VerifyPinCodeJob(
    private val viewModel: FollowPinCodeViewModel,
    private val pinCode: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verify(pinCode)
}
