/*
 * Implements the two-argument (scope, continuation) function type directly; the toggle is a plain
 * call, so the block finishes in one step.
 */
package shareresultjobs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

/**
 * The block a tap on the share-result card launches in the view model's scope: it switches the
 * card between full screen and the normal view.
 */
class ShareResultLaunchBlock(
    private val model: ShareResultViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        model.toggleFullScreen()
        // Unit is returned as the result at once; the continuation is never stored or resumed.
        return Unit
    }
}
