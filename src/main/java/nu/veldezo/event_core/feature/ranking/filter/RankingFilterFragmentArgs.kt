/*
 * Moves the race id and the optional current filter in and out of a Bundle under "raceId" and
 * "currentFilter", with -1 and null as the defaults.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import androidx.navigation.NavArgs
import java.io.Serializable
import nu.veldezo.event_core.data.model.RankingFilter

/**
 * Arguments of the ranking filter screen: the race whose rankings are filtered and the filter in
 * use, if any.
 */
data class RankingFilterFragmentArgs(
    @JvmField val raceId: Long = -1L,
    val currentFilter: RankingFilter? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("raceId", raceId)
        // The filter travels as Serializable, so RankingFilter must be one to be passed.
        putSerializable("currentFilter", currentFilter as Serializable?)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingFilterFragmentArgs {
            // The class loader is set first, so the Serializable filter is read back with this
            // module's classes.
            bundle.classLoader = RankingFilterFragmentArgs::class.java.classLoader
            // The one-argument getSerializable is deprecated, hence the suppression. A missing key
            // gives null, and the cast accepts it.
            @Suppress("DEPRECATION")
            return RankingFilterFragmentArgs(
                bundle.getLong("raceId", -1L),
                bundle.getSerializable("currentFilter") as RankingFilter?,
            )
        }
    }
}
