/*
 * One observer class, told apart by the kind given at construction: 0 navigates, and every other
 * kind fills the following strip.
 */
package timeline

import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * kind 0: the view model asks to go elsewhere (e.g. the event is gone); the timeline navigates.
 * kind 1: the strip of the profile and the followed participants.
 */
class EventStateHandler(private val fragment: TimelineFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Values that are not NavDirections, null included, are ignored.
            0 -> (value as? NavDirections)?.let { fragment.navController.navigate(it) }
            else -> {
                // A non-list value empties the strip; the element types are not checked.
                @Suppress("UNCHECKED_CAST")
                fragment.followingAdapter.submitList(value as? List<Any> ?: emptyList())
            }
        }
    }
}
