package ranking

import nu.veldezo.event_core.data.model.FilterOption

/** A filter of the ranking filter list with the value chosen for it. */
data class RankingFilterItem(
    @JvmField val option: FilterOption,
    @JvmField val value: String?,
)
