/*
 * Retrofit calls for an event's participants and for following them. A null search or race_id is
 * left out of the query, so only the filters given are sent. The follow body needs no
 * @JvmSuppressWildcards because String is final, and a null pin is written as JSON null.
 */
package app.network

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.PagedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The participants of an event and whom this user or device follows. */
interface ParticipantsApi {
    @GET("participants/{id}")
    suspend fun getParticipant(@Path("id") id: Long): Response<Participant>

    /** Name or start-number search takes 3 characters or more. */
    @GET("events/{eventId}/participants")
    suspend fun getParticipants(
        @Path("eventId") eventId: Long,
        @Query("search") search: String? = null,
        @Query("race_id") raceId: Long? = null,
        @Query("page") page: Int = 1,
    ): Response<PagedResponse<Participant>>

    /**
     * The followed participants come as one list, not paged.
     */
    @GET("events/{eventId}/followed")
    suspend fun getFollowed(@Path("eventId") eventId: Long): Response<List<Participant>>

    /** A private participant is followed with its PIN code, `{"pin_code": "1234"}`. */
    @POST("participants/{id}/follow")
    suspend fun follow(@Path("id") id: Long, @Body body: Map<String, String?>): Response<Participant>

    @DELETE("participants/{id}/follow")
    suspend fun unfollow(@Path("id") id: Long): Response<Participant>
}
