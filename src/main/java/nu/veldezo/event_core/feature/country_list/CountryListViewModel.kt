/*
 * Builds the country list once from the events overview and keeps it in two forms. groups holds
 * the continents with their open state, and data holds the flat list the screen shows. Every
 * change goes through publish, so the two stay in step, and toggle reads groups and republishes
 * it. A failed load publishes nothing, so data then has no value.
 */
package nu.veldezo.event_core.feature.country_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.shared.data.network.Status
import repository.EventRepository

/**
 * The countries that have events, grouped by continent; a continent opens and closes on a tap.
 */
@HiltViewModel
class CountryListViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : ViewModel() {

    private val groups = MutableLiveData<List<ExpandingContinent>>(emptyList())

    private val _data = MutableLiveData<List<Any>>()

    /** Each continent followed by its countries when it is expanded. */
    val data: LiveData<List<Any>> = _data

    init {
        viewModelScope.launch {
            val result = eventRepository.getEventsOverview()
            if (result.status == Status.SUCCESS) {
                val countries = result.data?.countries.orEmpty()
                val byContinent = countries
                    .groupBy { count -> Continent.values().firstOrNull { it.key == count.country.continent.key } }
                publish(
                    Continent.values().mapNotNull { continent ->
                        byContinent[continent]?.let { list ->
                            ExpandingContinent(
                                continent,
                                expanded = byContinent.size == 1,
                                countries = list.sortedBy { it.country.localizedName() },
                            )
                        }
                    }
                )
            }
        }
    }

    /** Opens a closed continent and closes an open one. */
    fun toggle(continent: ExpandingContinent) {
        // Groups are matched by continent rather than identity, so an item taken from an older
        // list still toggles the current group.
        publish(groups.value.orEmpty().map {
            if (it.continent == continent.continent) it.copy(expanded = !it.expanded) else it
        })
    }

    private fun publish(list: List<ExpandingContinent>) {
        groups.value = list
        // For example, Europe open with two countries and Asia closed gives Europe, country,
        // country, Asia.
        _data.value = buildList {
            list.forEach { group ->
                add(group)
                if (group.expanded) addAll(group.countries)
            }
        }
    }
}
