/*
 * Wraps each API call in executeRequest, which yields a Resource, and remembers every event it
 * sees in a concurrent map keyed by id. Single events, search pages and overview categories all
 * fill that map. Single-event answers are also emitted on updates. getLocalEvent, findRace and
 * withRace read only the map and never the network. withRace returns a participant that already
 * has a race unchanged and otherwise copies it with the race found by raceId, or null. fetchEvent
 * and getTimeline answer an id of -1 with a 404 error without calling the API.
 */
package repository

import app.network.EventApi
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import l4.NetworkErrors
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.shared.data.network.PagedResponse
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import utils.executeRequest

/**
 * The events of the platform. Each event the API answers is also kept here, so a screen or a push
 * can still show it while the API can't be reached.
 */
class EventRepository(private val api: EventApi) {

    /**
     * A ConcurrentHashMap, so concurrent requests can write and other threads read without a lock.
     * Newer answers overwrite entries, and nothing in this class removes them.
     */
    private val localEvents = ConcurrentHashMap<Long, Event>()

    /** Each event the API answers for itself, as it answers it (a saved event, its new state). */
    val updates = MutableSharedFlow<Event>(extraBufferCapacity = 16)

    /**
     * Returns the result unchanged; only a result carrying data touches the map and the flow, so
     * an error never erases a kept event.
     */
    private fun keep(result: Resource<Event>): Resource<Event> {
        // tryEmit never suspends. With no subscriber the event is simply dropped, and once 16
        // undelivered events fill the buffer it returns false and drops this one. The map is
        // written either way.
        result.data?.let { localEvents[it.id] = it; updates.tryEmit(it) }
        return result
    }

    /** The event from the API; without one (id -1) the answer is "not found" at once. */
    suspend fun fetchEvent(id: Long): Resource<Event> =
        if (id == -1L) Resource.error(NetworkErrors.instance.toNetworkError(404)) else keep(executeRequest { api.getEvent(id) })

    /** The event as last answered by the API, or null when it was never loaded. */
    fun getLocalEvent(id: Long): Event? = localEvents[id]

    /** The event from the API, else as last loaded; null when neither has it. */
    suspend fun getEvent(id: Long): Event? {
        // For example, if the request for event 12 fails, the copy kept from an earlier answer is
        // returned, however old. A success without data returns null.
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

    /** The overview of the platform's events: counts per sport and country, events by date group. */
    suspend fun getEventsOverview(): Resource<EventsOverview> = executeRequest { api.getEventsOverview() }
        .also { result ->
            result.data?.categories?.forEach { category -> category.events.forEach { localEvents[it.id] = it } }
        }

    /**
     * Favourite pages go straight back to the caller and are not kept in the local map.
     */
    suspend fun getFavouriteEvents(page: Int = 1): Resource<PagedResponse<Event>> =
        executeRequest { api.getFavouriteEvents(page) }

    /** Saves the event when it isn't saved yet, else removes it; the answer holds the new state. */
    suspend fun toggleFavourite(event: Event): Resource<Event> = keep(
        executeRequest { if (event.isFavourite) api.removeFavourite(event.id) else api.addFavourite(event.id) }
    )

    /** One page of the event's timeline, with its header rows and shortcuts. */
    suspend fun getTimeline(eventId: Long, page: Int = 1): Resource<Timeline> =
        if (eventId == -1L) Resource.error(NetworkErrors.instance.toNetworkError(404)) else executeRequest { api.getTimeline(eventId, page) }

    suspend fun getShortcuts(eventId: Long): Resource<List<ListShortcut>> = executeRequest { api.getShortcuts(eventId) }

    suspend fun getShortcut(id: Long): Resource<Shortcut> = executeRequest { api.getShortcut(id) }

    /** The event's points of interest, as a cache entry for the map. */
    suspend fun getPois(eventId: Long): Resource<PoiCache> =
        executeRequest { api.getPois(eventId) }.let { Resource(it.status, it.data?.let { pois -> PoiCache(eventId, pois) }, it.error) }

    suspend fun getSponsors(eventId: Long): Resource<List<SponsorCategory>> = executeRequest { api.getSponsors(eventId) }

    suspend fun getArticle(id: Long): Resource<Article> = executeRequest { api.getArticle(id) }

    suspend fun getNotifications(eventId: Long, page: Int = 1): Resource<PagedResponse<Notification>> =
        executeRequest { api.getNotifications(eventId, page) }

    suspend fun getTimetable(raceId: Long): Resource<List<TimetableItem>> = executeRequest { api.getTimetable(raceId) }

    /** The race and its event, from the events known here (the selected event first). */
    fun findRace(raceId: Long): Pair<Event, nu.veldezo.event_core.data.model.Race>? =
        localEvents.values.firstNotNullOfOrNull { event -> event.races.firstOrNull { it.id == raceId }?.let { event to it } }

    /** [participant] with its race, which the API names only by race_id, from the events known here. */
    fun withRace(participant: Participant): Participant =
        participant.race?.let { participant } ?: participant.copy(race = findRace(participant.raceId)?.second)

    suspend fun getContact(eventId: Long): Resource<ContactInfo> = executeRequest { api.getContact(eventId) }
}
