package filter

import nu.veldezo.event_core.data.model.FilterOption

/** A filter of a race's rankings with the value chosen for it, as it is saved. */
data class RankingFilterEntry(
    @JvmField val option: FilterOption,
    @JvmField val value: String?,
)
