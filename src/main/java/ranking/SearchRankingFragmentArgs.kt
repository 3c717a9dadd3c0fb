/*
 * Carries a race id and a ranking id through a Bundle under the keys raceId and rankingId, each -1
 * when absent.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the search in a ranking: the race and the ranking searched. The ranking is the
 * "edition" the search runs in ([editionId]); [edition] is its race.
 */
data class SearchRankingFragmentArgs(
    @JvmField val raceId: Long = -1L,
    @JvmField val rankingId: Long = -1L,
) : NavArgs {
    /**
     * editionId and edition are computed on each read from the two stored ids, so they never go
     * into the bundle and need no keys of their own.
     */
    val editionId: Long
        get() = rankingId

    val edition: Long
        get() = raceId

    fun toBundle(): Bundle = Bundle().apply {
        putLong("raceId", raceId)
        putLong("rankingId", rankingId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchRankingFragmentArgs {
            bundle.classLoader = SearchRankingFragmentArgs::class.java.classLoader
            return SearchRankingFragmentArgs(bundle.getLong("raceId", -1L), bundle.getLong("rankingId", -1L))
        }
    }
}
