/*
 * Joins two inputs set by the screen, the options list and the filter in use, into filterOptions,
 * where each option carries the value the filter holds for its id. Until filters contains a list,
 * filterOptions has no value and loading stays true; the first complete update turns loading off.
 * saveFilter stores a filter and feeds it back, so the options show its values at once.
 */
package nu.veldezo.event_core.feature.ranking.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.RankingFilter
import repository.RankingFilterStore

/**
 * The filters of a race's rankings (sport, gender, age, favourites) with the values of the filter
 * in use.
 */
@HiltViewModel
class RankingFilterViewModel @Inject constructor() : BaseViewModel() {

    /** The filter in use, from the screen's arguments. */
    val filter = MutableLiveData<RankingFilter?>()

    /** The filters offered, set by the screen (their texts are its resources). */
    @JvmField
    val filters = MutableLiveData<List<*>>()

    private val _loading = MutableLiveData(true)

    /** Whether the filters are still being put together. */
    val loading: LiveData<Boolean> = _loading

    /** The filters offered, each with the value of the filter in use. */
    val filterOptions: LiveData<List<FilterOption>> = MediatorLiveData<List<FilterOption>>().apply {
        fun update() {
            // Entries that are not FilterOption are skipped; a null list leaves everything
            // unchanged.
            val options = filters.value?.filterIsInstance<FilterOption>() ?: return
            val values = filter.value?.filters.orEmpty()
            // Example: filter values {"gender" to "f"} give the gender option the value "f" and
            // every other option null.
            value = options.map { it.copy(value = values[it.id]) }
            _loading.value = false
        }
        addSource(filters) { update() }
        addSource(filter) { update() }
    }

    /** Keeps the loading state observed, so the loader shows until the filters are there. */
    val runWithoutData: LiveData<Boolean> = loading

    /** Keeps [filter] as the one the race's rankings use. */
    fun saveFilter(filter: RankingFilter) {
        // The filter is stored first and then published, which runs update again through the
        // filter source.
        RankingFilterStore.save(filter)
        this.filter.value = filter
    }

    /** The values come with the arguments; until the filters are set, the loader shows. */
    fun loadRankingFiltersIfRequired() {
        // Only sets loading back to true while no options have been set; once they have, nothing
        // changes.
        if (filters.value == null) _loading.value = true
    }
}
