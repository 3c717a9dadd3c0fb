package repository

import app.network.EventApi
import java.util.concurrent.ConcurrentHashMap
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.network.PagedResponse
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import utils.executeRequest

/**
 * The events of the platform. Each event the API answers is also kept here, so a screen or a push
 * can still show it while the API can't be reached.
 */
class EventRepository(private val api: EventApi) {

    private val localEvents = ConcurrentHashMap<Long, Event>()

    private fun keep(result: Resource<Event>): Resource<Event> {
        result.data?.let { localEvents[it.id] = it }
        return result
    }

    suspend fun fetchEvent(id: Long): Resource<Event> = keep(executeRequest { api.getEvent(id) })

    /** The event as last answered by the API, or null when it was never loaded. */
    fun getLocalEvent(id: Long): Event? = localEvents[id]

    /** The event from the API, else as last loaded; null when neither has it. */
    suspend fun getEvent(id: Long): Event? {
        val result = fetchEvent(id)
        return if (result.status == Status.SUCCESS) result.data else getLocalEvent(id)
    }

    /** Events by name (3 characters or more) and filters, one page at a time from page 1. */
    suspend fun searchEvents(
        search: String? = null,
        sport: String? = null,
        country: String? = null,
        state: String? = null,
        page: Int = 1,
    ): Resource<PagedResponse<Event>> = executeRequest { api.getEvents(search, sport, country, state, page) }
        .also { it.data?.data?.forEach { event -> localEvents[event.id] = event } }

    suspend fun getFavouriteEvents(page: Int = 1): Resource<PagedResponse<Event>> =
        executeRequest { api.getFavouriteEvents(page) }

    /** Saves the event when it isn't saved yet, else removes it; the answer holds the new state. */
    suspend fun toggleFavourite(event: Event): Resource<Event> = keep(
        executeRequest { if (event.isFavourite) api.removeFavourite(event.id) else api.addFavourite(event.id) }
    )
}
