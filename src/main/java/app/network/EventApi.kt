/*
 * Retrofit calls for events and their content. Each returns a Response, so an HTTP error comes
 * back as an unsuccessful response rather than an exception, while network failures still throw. A
 * null @Query argument is left out of the URL, so getEvents() with no arguments asks for page=1
 * alone.
 */
package app.network

import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.shared.data.network.PagedResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The events of the event platform. */
interface EventApi {
    /** The event's points of interest (first aid, refreshments, ...). */
    @GET("events/{id}/pois")
    suspend fun getPois(@Path("id") id: Long): Response<List<Poi>>

    /**
     * The paths have no leading slash, so they resolve under the base URL's path; {id} is filled
     * from the parameter.
     */
    @GET("events/{id}")
    suspend fun getEvent(@Path("id") id: Long): Response<Event>

    /** Name search takes 3 characters or more; the filters take the API's values. */
    @GET("events")
    suspend fun getEvents(
        @Query("search") search: String? = null,
        @Query("sport") sport: String? = null,
        @Query("country") country: String? = null,
        @Query("state") state: String? = null,
        @Query("page") page: Int = 1,
    ): Response<PagedResponse<Event>>

    /** Event counts per sport and country and the first events of each date group. */
    @GET("events/overview")
    suspend fun getEventsOverview(): Response<EventsOverview>

    /**
     * Paged like getEvents, from page 1 unless another page is given.
     */
    @GET("events/favourites")
    suspend fun getFavouriteEvents(@Query("page") page: Int = 1): Response<PagedResponse<Event>>

    /**
     * Adding and removing a favourite share one path and differ only in method, POST or DELETE;
     * both answer with an Event.
     */
    @POST("events/{id}/favourite")
    suspend fun addFavourite(@Path("id") id: Long): Response<Event>

    @DELETE("events/{id}/favourite")
    suspend fun removeFavourite(@Path("id") id: Long): Response<Event>

    /** The timeline of the event: header rows, shortcuts and one page of updates. */
    @GET("events/{id}/timeline")
    suspend fun getTimeline(@Path("id") id: Long, @Query("page") page: Int = 1): Response<Timeline>

    /**
     * This returns the event's list entries. getShortcut loads a single Shortcut by its own id,
     * under a path with no event in it.
     */
    @GET("events/{id}/shortcuts")
    suspend fun getShortcuts(@Path("id") id: Long): Response<List<ListShortcut>>

    @GET("shortcuts/{id}")
    suspend fun getShortcut(@Path("id") id: Long): Response<Shortcut>

    /**
     * Sponsors come grouped in categories.
     */
    @GET("events/{id}/sponsors")
    suspend fun getSponsors(@Path("id") id: Long): Response<List<SponsorCategory>>

    /**
     * Articles are fetched by their own id, outside any event path.
     */
    @GET("articles/{id}")
    suspend fun getArticle(@Path("id") id: Long): Response<Article>

    /** The pushes sent about the event, newest first, one page at a time. */
    @GET("events/{id}/notifications")
    suspend fun getNotifications(@Path("id") id: Long, @Query("page") page: Int = 1): Response<PagedResponse<Notification>>

    /** The expected passing times of a race's timing loops. */
    @GET("races/{id}/timetable")
    suspend fun getTimetable(@Path("id") raceId: Long): Response<List<TimetableItem>>

    /** How to reach the organiser of the event. */
    @GET("events/{id}/contact")
    suspend fun getContact(@Path("id") id: Long): Response<ContactInfo>
}
