package app.network

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.network.PagedResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The events of the event platform. */
interface EventApi {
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

    @GET("events/favourites")
    suspend fun getFavouriteEvents(@Query("page") page: Int = 1): Response<PagedResponse<Event>>

    @POST("events/{id}/favourite")
    suspend fun addFavourite(@Path("id") id: Long): Response<Event>

    @DELETE("events/{id}/favourite")
    suspend fun removeFavourite(@Path("id") id: Long): Response<Event>
}
