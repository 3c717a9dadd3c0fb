package feed.ui

import nu.veldezo.event_core.data.model.Sponsor

/** The sponsors (or partners) a sponsor row shows. */
data class SponsorListItem(val sponsors: List<Sponsor>)
