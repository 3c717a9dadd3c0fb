/*
 * Navigation action from the profile to the events overview. As a data class, two actions with the
 * same query and sportId compare equal.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/**
 * Navigation action of the global profile to the events overview, to find an event; [query]
 * (null: none) and [sportId] (-1: all sports) preset the search.
 */
data class GlobalProfileDirections(
    val query: String? = null,
    val sportId: Long = -1L,
) : NavDirections {
    /**
     * Stored once, unlike arguments, which builds a fresh Bundle on each read.
     */
    override val actionId: Int = R.id.action_profile_to_eventsOverview

    override val arguments: Bundle
        get() = Bundle().apply {
            // A null query is put as a null string, so the key is present either way.
            putString("query", query)
            putLong("sportId", sportId)
        }
}
