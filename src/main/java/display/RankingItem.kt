package display

import nu.veldezo.event_core.data.model.Ranking

/** A ranking of the race's ranking tabs; [selected] marks the one shown. */
data class RankingItem(
    @JvmField val item: Ranking,
    @JvmField val selected: Boolean,
)
