/*
 * A suspend block that saves filter through model when it is launched. The scope argument and the
 * continuation given to the constructor are never used.
 */
package filter

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel

/** [RankingFilterViewModel.saveFilter] as a coroutine block, for the Java click handlers. */
class SaveRankingFilterAction(
    private val model: RankingFilterViewModel,
    private val filter: RankingFilter,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.saveFilter(filter)
}
