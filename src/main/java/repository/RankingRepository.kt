/*
 * Loads a race's rankings and pages of a ranking's results, wrapping each API answer in a Resource
 * through executeRequest. The API is created once from the injected Retrofit, and the class is a
 * singleton.
 */
package repository

import app.network.RankingsApi
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.shared.data.network.PagedResponse
import nu.veldezo.shared.data.network.Resource
import retrofit2.Retrofit
import utils.executeRequest

/** The rankings of the races and their results. */
@Singleton
class RankingRepository @Inject constructor(retrofit: Retrofit) {

    /**
     * Created once per instance; with the singleton scope that is once per injector.
     */
    private val api: RankingsApi = retrofit.create(RankingsApi::class.java)

    /**
     * The result of executeRequest is returned as it is, with no caching.
     */
    suspend fun getRankings(raceId: Long): Resource<List<Ranking>> = executeRequest { api.getRankings(raceId) }

    /**
     * A page of the results of [rankingId], narrowed by the saved filter values [filters] (e.g.
     * gender, favourites) and by name when [search] is given.
     */
    suspend fun getResults(
        rankingId: Long,
        filters: Map<String, String> = emptyMap(),
        search: String? = null,
        page: Int = 1,
    ): Resource<PagedResponse<Participant>> = executeRequest { api.getResults(rankingId, filters, search, page) }
}
