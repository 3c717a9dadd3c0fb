/*
 * One instance per injection graph holds the events map filter in LiveData, starting from a
 * default state. apply replaces it and notifies observers, and since it sets value directly it
 * must run on the main thread. current reads the same value and gives a fresh default should it
 * ever be null.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.race.display.EventFilterState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The filter of the events map, shared by the map and its filter sheet: the sheet edits a copy
 * and confirms it here, the map follows [filter].
 */
@Singleton
class EventFilterRepository @Inject constructor() {

    private val _filter = MutableLiveData(EventFilterState())
    val filter: LiveData<EventFilterState> = _filter

    val current: EventFilterState
        get() = _filter.value ?: EventFilterState()

    fun apply(state: EventFilterState) {
        _filter.value = state
    }
}
