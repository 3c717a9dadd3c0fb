/*
 * Retrofit calls for a race's rankings and a ranking's paged results. Each entry in filters
 * becomes its own query parameter next to search and page; an empty map adds none, and a null
 * search is left out.
 */
package app.network

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.shared.data.network.PagedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The rankings of a race and their results. */
interface RankingsApi {
    @GET("races/{raceId}/rankings")
    suspend fun getRankings(@Path("raceId") raceId: Long): Response<List<Ranking>>

    /** A page of a ranking's results, best first; [filters] are the saved filter's values. */
    @GET("rankings/{id}/results")
    suspend fun getResults(
        @Path("id") rankingId: Long,
        @QueryMap filters: Map<String, String> = emptyMap(),
        @Query("search") search: String? = null,
        @Query("page") page: Int = 1,
    ): Response<PagedResponse<Participant>>
}
