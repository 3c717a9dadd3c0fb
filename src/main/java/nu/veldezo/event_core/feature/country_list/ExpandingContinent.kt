package nu.veldezo.event_core.feature.country_list

import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

/**
 * A continent of the country list with the countries that have events there; its countries are
 * listed under it while it is [expanded].
 */
data class ExpandingContinent(
    @JvmField val continent: Continent,
    @JvmField val expanded: Boolean,
    @JvmField val countries: List<CountryCount>,
)
